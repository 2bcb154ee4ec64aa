package com.norlanor.norvovia.customview.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ViewReviewGuideButtonBinding
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.models.OrderProducts
import d.e.a.a.a
import d.e.a.a.b_2

class ReviewGuideButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewReviewGuideButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hiding leaves the description text unchanged; the message is applied only when the guide is
     * shown.
     */
    private fun showGuide(isVisible: Boolean, message: String? = null) {
        if (isVisible) {
            binding.triangle.visibility = View.VISIBLE
            binding.description.visibility = View.VISIBLE
            binding.description.text = message
        } else {
            binding.triangle.visibility = View.GONE
            binding.description.visibility = View.GONE
        }
    }

    fun updateState(existReviews: OrderProducts.ExistReviews?, isGuideVisible: Boolean? = null) {
        // Clears the lightning icon that updateFastReview may have set on this same text view.
        binding.messageTextView.setCompoundDrawables(null, null, null, null)
        existReviews?.let {
            // The button stays enabled until both a content and a photo review exist.
            binding.buttonContainer.isEnabled = !(existReviews.content && existReviews.photo)
            when {
                existReviews.content && existReviews.photo -> {
                    with(binding.messageTextView) {
                        text = context.getString(R.string.content_photo_review_written)
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_6))
                    }
                    // The guide defaults to hidden once both reviews are written.
                    showGuide(isGuideVisible ?: false)
                }
                existReviews.content && !existReviews.photo -> with(binding) {
                    messageTextView.run {
                        text = context.getString(R.string.photo_review_write)
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
                    }
                    // Without an explicit choice, the guide shows only if a simple review exists.
                    showGuide(isGuideVisible ?: existReviews.simple,
                            context.getString(R.string.photo_review_write_point_guide, ReviewPointManager.formatPhotoPoint(context)))
                    val link = a(ReviewPointManager.formatPhotoPoint(context))
                            .f(ContextCompat.getColor(context, R.color.blue))
                            .b(true)
                            .g(false)
                    // Runs after showGuide so that it works on the guide text just set.
                    b_2.a(description).a(link).i()
                }
                else -> with(binding) {
                    messageTextView.run {
                        text = context.getString(R.string.content_photo_review_write)
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
                    }
                    // Without an explicit choice, the guide shows only if a simple review exists.
                    showGuide(isGuideVisible ?: existReviews.simple,
                            context.getString(R.string.content_photo_review_write_point_guide, ReviewPointManager.formatSimpleAndPhotoPoint(context)))
                    val link = a(ReviewPointManager.formatSimpleAndPhotoPoint(context))
                            .f(ContextCompat.getColor(context, R.color.blue))
                            .b(true)
                            .g(false)
                    b_2.a(description).a(link).i()
                }
            }
        } ?: with(binding) {
            // Default state, also reached when the link result above is null
            buttonContainer.isEnabled = true
            messageTextView.run {
                text = context.getString(R.string.content_photo_review_write)
                setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
            }
            // With no review data, the guide defaults to hidden.
            showGuide(isGuideVisible ?: false)
        }
    }

    /**
     * Fast-review mode: the button stays enabled until a simple review exists.
     */
    fun updateFastReview(existReviews: OrderProducts.ExistReviews?, isGuideVisible: Boolean? = null) {
        existReviews?.let {
            binding.buttonContainer.isEnabled = !it.simple
            if (it.simple) with(binding) {
                messageTextView.run {
                    // Drops the lightning icon because the simple review is already written.
                    setCompoundDrawables(null, null, null, null)
                    setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_6))
                    text = context.getString(R.string.fast_review_written)
                }
                showGuide(isGuideVisible ?: false)
            } else with(binding) {
                messageTextView.run {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_lightning_16), null)
                    setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
                    text = context.getString(R.string.fast_review_write)
                }
                // Without an explicit choice, the guide shows only when both content and photo
                // reviews exist.
                showGuide(isGuideVisible ?: (it.content && it.photo),
                        context.getString(R.string.fast_review_write_point_guide, ReviewPointManager.formatSimplePoint(context)))
            }
        } ?: with(binding) {
            buttonContainer.isEnabled = true
            messageTextView.run {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_lightning_16), null)
                setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
                text = context.getString(R.string.fast_review_write)
            }
            showGuide(isGuideVisible ?: false)
        }

        // Runs on every path, including null data and a hidden guide. It works on whatever text
        // the description holds.
        val link = a(ReviewPointManager.formatSimplePoint(context))
                .f(ContextCompat.getColor(context, R.color.blue))
                .b(true)
                .g(false)
        b_2.a(binding.description).a(link).i()
    }
}
