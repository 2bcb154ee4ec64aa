package com.norlanor.norvovia.customview.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ViewReviewFastBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.onClick

class FastReviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both listeners are optional; when unset, rating and option events are dropped.
     */
    var ratingChangedListener: RatingChangedListener? = null
    var optionSelectedListener: OptionSelectedListener? = null

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: ViewReviewFastBinding =
        ViewReviewFastBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setPadding(
            DisplayUtil.dpToPx(context, 16f),
            DisplayUtil.dpToPx(context, 20f),
            DisplayUtil.dpToPx(context, 16f),
            DisplayUtil.dpToPx(context, 40f)
        )

        // The fromUser flag is ignored, so ratingChangedListener also fires when the rating is set
        // from code, as in bindReview.
        binding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating: Float, _ ->
            ratingChangedListener?.onRatingChanged(rating)
        }

        // Set once at construction and never refreshed, so later changes to the point value are
        // not reflected in an existing view.
        binding.fastReviewPointTextView.text = context.getString(
            R.string.review_write_point_guide,
            ReviewPointManager.formatSimplePoint(context)
        )

        binding.startFastReviewContainer.onClick {
            showOptions()
        }

        bindSizeOptionClicks()
        bindColorOptionClicks()
        bindShippingOptionClicks()
    }

    private fun deselectColorOptions() {
        binding.run {
            colorOptionSame.isSelected = false
            colorOptionFine.isSelected = false
            colorOptionDifferent.isSelected = false
        }
    }

    private fun deselectShippingOptions() {
        binding.run {
            shippingOptionFast.isSelected = false
            shippingOptionFine.isSelected = false
            shippingOptionSlow.isSelected = false
        }
    }

    private fun deselectSizeOptions() {
        binding.run {
            sizeOptionFine.isSelected = false
            sizeOptionBig.isSelected = false
            sizeOptionSmall.isSelected = false
        }
    }

    private fun bindColorOptionClicks() {
        // Every option handler first clears its own group, so at most one option per group is
        // selected. The other groups are untouched, and the listener always receives the current
        // choice of all three groups.
        binding.colorOptionSame.onClick {
            deselectColorOptions()
            binding.colorOptionSame.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.colorOptionFine.onClick {
            deselectColorOptions()
            binding.colorOptionFine.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.colorOptionDifferent.onClick {
            deselectColorOptions()
            binding.colorOptionDifferent.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }
    }

    private fun bindShippingOptionClicks() {
        binding.shippingOptionFast.onClick {
            deselectShippingOptions()
            binding.shippingOptionFast.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.shippingOptionFine.onClick {
            deselectShippingOptions()
            binding.shippingOptionFine.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.shippingOptionSlow.onClick {
            deselectShippingOptions()
            binding.shippingOptionSlow.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }
    }

    private fun bindSizeOptionClicks() {
        binding.sizeOptionFine.onClick {
            deselectSizeOptions()
            binding.sizeOptionFine.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.sizeOptionBig.onClick {
            deselectSizeOptions()
            binding.sizeOptionBig.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.sizeOptionSmall.onClick {
            deselectSizeOptions()
            binding.sizeOptionSmall.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }
    }

    /**
     * Reveals the three option groups and hides the start prompt. Its visibility set must mirror
     * the false branch of updateSimpleReviewVisibility.
     */
    private fun showOptions() {
        binding.run {
            startFastReviewContainer.visibility = View.GONE
            startFastReviewTextView.visibility = View.GONE
            sizeOptionTitleTextView.visibility = View.VISIBLE
            sizeOptionFine.visibility = View.VISIBLE
            sizeOptionBig.visibility = View.VISIBLE
            sizeOptionSmall.visibility = View.VISIBLE
            colorOptionTitleTextView.visibility = View.VISIBLE
            colorOptionSame.visibility = View.VISIBLE
            colorOptionFine.visibility = View.VISIBLE
            colorOptionDifferent.visibility = View.VISIBLE
            shippingOptionTitleTextView.visibility = View.VISIBLE
            shippingOptionFast.visibility = View.VISIBLE
            shippingOptionFine.visibility = View.VISIBLE
            shippingOptionSlow.visibility = View.VISIBLE
        }
    }

    /**
     * Returns an empty string while no color option is selected, so the listener can receive ""
     * for groups the user has not chosen yet.
     */
    private fun getSelectedColorText(): String {
        return when {
            binding.colorOptionSame.isSelected -> binding.colorOptionSame.text.toString()
            binding.colorOptionFine.isSelected -> binding.colorOptionFine.text.toString()
            binding.colorOptionDifferent.isSelected -> binding.colorOptionDifferent.text.toString()
            else -> ""
        }
    }

    private fun getSelectedShippingText(): String {
        return when {
            binding.shippingOptionFast.isSelected -> binding.shippingOptionFast.text.toString()
            binding.shippingOptionFine.isSelected -> binding.shippingOptionFine.text.toString()
            binding.shippingOptionSlow.isSelected -> binding.shippingOptionSlow.text.toString()
            else -> ""
        }
    }

    /**
     * Checks big before fine, unlike the other groups. The order only matters if more than one
     * were selected, which the click handlers never allow.
     */
    private fun getSelectedSizeText(): String {
        return when {
            binding.sizeOptionBig.isSelected -> binding.sizeOptionBig.text.toString()
            binding.sizeOptionFine.isSelected -> binding.sizeOptionFine.text.toString()
            binding.sizeOptionSmall.isSelected -> binding.sizeOptionSmall.text.toString()
            else -> ""
        }
    }

    /**
     * Matching is against the localized option labels, so a value saved under another locale, or
     * null, matches nothing and selects nothing.
     */
    private fun setColorOption(value: String?) {
        when {
            value == context.getString(R.string.satisfaction_color_same) ->
                binding.colorOptionSame.performClick()
            value == context.getString(R.string.satisfaction_color_fine) ->
                binding.colorOptionFine.performClick()
            value == context.getString(R.string.satisfaction_color_different) ->
                binding.colorOptionDifferent.performClick()
        }
    }

    private fun setShippingOption(value: String?) {
        when {
            (value == context.getString(R.string.satisfaction_shipping_fast)) ->
                binding.shippingOptionFast.performClick()
            (value == context.getString(R.string.satisfaction_shipping_fine)) ->
                binding.shippingOptionFine.performClick()
            (value == context.getString(R.string.satisfaction_shipping_slow)) ->
                binding.shippingOptionSlow.performClick()
        }
    }

    private fun setSizeOption(value: String?) {
        when {
            value == context.getString(R.string.satisfaction_size_fine) ->
                binding.sizeOptionFine.performClick()
            value == context.getString(R.string.satisfaction_size_big) ->
                binding.sizeOptionBig.performClick()
            value == context.getString(R.string.satisfaction_size_small) ->
                binding.sizeOptionSmall.performClick()
        }
    }

    /**
     * Null counts as false. When a simple review already exists, the point guide is hidden and the
     * options are shown directly, skipping the start prompt.
     */
    fun updateSimpleReviewVisibility(isSimpleReviewExist: Boolean?) {
        if (isSimpleReviewExist == true) {
            binding.fastReviewPointTextView.visibility = View.GONE
            showOptions()
            return
        }

        // Only this path brings the start prompt back. showOptions is the only other place that
        // changes these views, and it never hides the options again.
        binding.run {
            startFastReviewContainer.visibility = View.VISIBLE
            startFastReviewTextView.visibility = View.VISIBLE
            sizeOptionTitleTextView.visibility = View.GONE
            sizeOptionFine.visibility = View.GONE
            sizeOptionBig.visibility = View.GONE
            sizeOptionSmall.visibility = View.GONE
            colorOptionTitleTextView.visibility = View.GONE
            colorOptionSame.visibility = View.GONE
            colorOptionFine.visibility = View.GONE
            colorOptionDifferent.visibility = View.GONE
            shippingOptionTitleTextView.visibility = View.GONE
            shippingOptionFast.visibility = View.GONE
            shippingOptionFine.visibility = View.GONE
            shippingOptionSlow.visibility = View.GONE
        }
    }

    /**
     * Each matched option is applied through performClick, so binding a stored review calls
     * optionSelectedListener once per matched group, and the rating assignment also reaches
     * ratingChangedListener. A null or unmatched option leaves that group's current selection
     * unchanged rather than clearing it.
     */
    fun bindReview(rating: Double?, sizeOption: String?, colorOption: String?, shippingOption: String?) {
        // A missing rating shows as zero stars.
        binding.ratingBar.rating = (rating ?: 0.0).toFloat()

        setSizeOption(sizeOption)
        setColorOption(colorOption)
        setShippingOption(shippingOption)
    }

    /**
     * Takes a View visibility constant and applies it to the title and the bar together so they
     * never disagree.
     */
    fun setRatingBarVisibility(visibility: Int) {
        binding.satisfactionRatingTitleTextView.visibility = visibility
        binding.ratingBar.visibility = visibility
    }

    /**
     * Receives the full current selection of all three groups on every change, with "" for any
     * group not chosen.
     */
    interface OptionSelectedListener {
        fun onOptionSelected(sizeOption: String, colorOption: String, shippingOption: String)
    }
}
