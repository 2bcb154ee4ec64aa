/*
 * Wraps an inflated rating bar, forwards each rating change to an optional listener as a Double,
 * and lets callers push a rating back in.
 */
package com.norlanor.norvovia.customview.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.databinding.ViewSatisfactionRatingBinding

class RatingBarItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSatisfactionRatingBinding.inflate(LayoutInflater.from(context), this, true)

    var ratingChangedListener: RatingChangedListener? = null

    init {
        binding.ratingBar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                // The RatingBar callback also fires for programmatic changes, and fromUser is
                // ignored, so setRating notifies the listener too.
                ratingChangedListener?.onRatingChanged2(rating.toDouble())
            }
        }
    }

    fun setRating(rating: Double?) {
        // A null rating clears the bar to zero stars, while 4.0 shows as 4.0f.
        binding.ratingBar.rating = rating?.toFloat() ?: 0f
    }
}
