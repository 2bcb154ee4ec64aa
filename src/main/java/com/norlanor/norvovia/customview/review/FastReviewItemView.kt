/*
 * A review form view: a rating bar, a points guide line and three groups of three tappable option
 * texts that start hidden until the divider is tapped or updateSimpleReviewVisibility(true)
 * reveals them. Within each group a tap clears the other two options and marks the tapped one
 * selected, so a group holds at most one selected option. After every tap, optionSelectedListener
 * receives the selected text of all three groups, and rating changes go to ratingChangedListener.
 * bindReview restores saved state by matching option strings against localized resources and
 * replaying clicks, so restoring also passes through the listeners.
 */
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
     * When null, rating changes still move the bar but nobody is notified.
     */
    var ratingChangedListener: RatingChangedListener? = null
    /**
     * Receives a full snapshot of all three groups on each option tap, with an empty string for a
     * group that has nothing selected yet.
     */
    var optionSelectedListener: OptionSelectedListener? = null

    /**
     * Declared above init on purpose: property initializers and init blocks run in source order,
     * so binding must exist before init touches its views; passing true attaches the inflated
     * children directly to this layout.
     */
    private val binding: ViewReviewFastBinding =
        ViewReviewFastBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Left, top, right and bottom are given in dp and converted per screen density, for
        // example 40dp of bottom padding becomes 120px at density 3.
        setPadding(
            DisplayUtil.dpToPx(context, 16f),
            DisplayUtil.dpToPx(context, 20f),
            DisplayUtil.dpToPx(context, 16f),
            DisplayUtil.dpToPx(context, 40f)
        )

        // The fromUser flag is ignored, so a rating assigned in bindReview reaches
        // ratingChangedListener just like a user drag.
        binding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating: Float, _ ->
            ratingChangedListener?.onRatingChanged2(rating.toDouble())
        }

        // The formatted points value fills the placeholder of review_write_point_guide.
        binding.countText.text = context.getString(
            R.string.review_write_point_guide,
            ReviewPointManager.formatSimplePoint(context)
        )

        // Tapping the divider reveals the option rows; only updateSimpleReviewVisibility with a
        // non-true argument collapses them again.
        binding.dividerView.onClick {
            showOptions()
        }

        bindSizeOptionClicks()
        bindColorOptionClicks()
        bindShippingOptionClicks()
    }

    /**
     * Clears this group before a new option is marked, which keeps at most one option selected per
     * group.
     */
    private fun deselectColorOptions() {
        binding.run {
            contentText.isSelected = false
            subtitleText.isSelected = false
            titleText.isSelected = false
        }
    }

    private fun deselectShippingOptions() {
        binding.run {
            sizeText.isSelected = false
            colorText.isSelected = false
            priceText.isSelected = false
        }
    }

    private fun deselectSizeOptions() {
        binding.run {
            shippingText.isSelected = false
            discountText.isSelected = false
            writerText.isSelected = false
        }
    }

    /**
     * Each handler clears the group, selects its own option and then reports all three groups, so
     * the report already includes the new choice.
     */
    private fun bindColorOptionClicks() {
        binding.contentText.onClick {
            deselectColorOptions()
            binding.contentText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.subtitleText.onClick {
            deselectColorOptions()
            binding.subtitleText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.titleText.onClick {
            deselectColorOptions()
            binding.titleText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }
    }

    private fun bindShippingOptionClicks() {
        binding.sizeText.onClick {
            deselectShippingOptions()
            binding.sizeText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.colorText.onClick {
            deselectShippingOptions()
            binding.colorText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.priceText.onClick {
            deselectShippingOptions()
            binding.priceText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }
    }

    private fun bindSizeOptionClicks() {
        binding.shippingText.onClick {
            deselectSizeOptions()
            binding.shippingText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.discountText.onClick {
            deselectSizeOptions()
            binding.discountText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }

        binding.writerText.onClick {
            deselectSizeOptions()
            binding.writerText.isSelected = true
            optionSelectedListener?.onOptionSelected(
                getSelectedSizeText(),
                getSelectedColorText(),
                getSelectedShippingText()
            )
        }
    }

    /**
     * Hides the divider and likeText and shows the twelve option views, the same twelve that
     * updateSimpleReviewVisibility hides.
     */
    private fun showOptions() {
        binding.run {
            dividerView.visibility = View.GONE
            likeText.visibility = View.GONE
            createdAtText.visibility = View.VISIBLE
            shippingText.visibility = View.VISIBLE
            discountText.visibility = View.VISIBLE
            writerText.visibility = View.VISIBLE
            dateText.visibility = View.VISIBLE
            contentText.visibility = View.VISIBLE
            subtitleText.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            originalPriceText.visibility = View.VISIBLE
            sizeText.visibility = View.VISIBLE
            colorText.visibility = View.VISIBLE
            priceText.visibility = View.VISIBLE
        }
    }

    /**
     * Checks the group's options in order and returns the first selected text; because taps keep
     * at most one selected, the order never changes the result. With nothing selected it returns
     * an empty string.
     */
    private fun getSelectedColorText(): String {
        return when {
            binding.contentText.isSelected -> binding.contentText.text.toString()
            binding.subtitleText.isSelected -> binding.subtitleText.text.toString()
            binding.titleText.isSelected -> binding.titleText.text.toString()
            else -> ""
        }
    }

    private fun getSelectedShippingText(): String {
        return when {
            binding.sizeText.isSelected -> binding.sizeText.text.toString()
            binding.colorText.isSelected -> binding.colorText.text.toString()
            binding.priceText.isSelected -> binding.priceText.text.toString()
            else -> ""
        }
    }

    private fun getSelectedSizeText(): String {
        return when {
            binding.discountText.isSelected -> binding.discountText.text.toString()
            binding.shippingText.isSelected -> binding.shippingText.text.toString()
            binding.writerText.isSelected -> binding.writerText.text.toString()
            else -> ""
        }
    }

    /**
     * Compares against localized strings, so saved values must be in the current locale's text. A
     * null or unmatched value falls through every branch and leaves the group's existing selection
     * untouched.
     */
    private fun setColorOption(value: String?) {
        when {
            value == context.getString(R.string.satisfaction_color_same) ->
                binding.contentText.performClick()
            value == context.getString(R.string.satisfaction_color_fine) ->
                binding.subtitleText.performClick()
            value == context.getString(R.string.satisfaction_color_different) ->
                binding.titleText.performClick()
        }
    }

    private fun setShippingOption(value: String?) {
        when {
            (value == context.getString(R.string.satisfaction_shipping_fast)) ->
                binding.sizeText.performClick()
            (value == context.getString(R.string.satisfaction_shipping_fine)) ->
                binding.colorText.performClick()
            (value == context.getString(R.string.satisfaction_shipping_slow)) ->
                binding.priceText.performClick()
        }
    }

    private fun setSizeOption(value: String?) {
        when {
            value == context.getString(R.string.satisfaction_size_fine) ->
                binding.shippingText.performClick()
            value == context.getString(R.string.satisfaction_size_big) ->
                binding.discountText.performClick()
            value == context.getString(R.string.satisfaction_size_small) ->
                binding.writerText.performClick()
        }
    }

    /**
     * A null argument is treated like false and resets the view to its collapsed state.
     */
    fun updateSimpleReviewVisibility(isSimpleReviewExist: Boolean?) {
        if (isSimpleReviewExist == true) {
            // Only countText is hidden here; showOptions handles the divider, likeText and the
            // option rows.
            binding.countText.visibility = View.GONE
            showOptions()
            return
        }

        // Restores the collapsed layout: the guide, divider and likeText are visible and all
        // twelve option views are gone.
        binding.run {
            countText.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            likeText.visibility = View.VISIBLE
            createdAtText.visibility = View.GONE
            shippingText.visibility = View.GONE
            discountText.visibility = View.GONE
            writerText.visibility = View.GONE
            dateText.visibility = View.GONE
            contentText.visibility = View.GONE
            subtitleText.visibility = View.GONE
            titleText.visibility = View.GONE
            originalPriceText.visibility = View.GONE
            sizeText.visibility = View.GONE
            colorText.visibility = View.GONE
            priceText.visibility = View.GONE
        }
    }

    fun bindReview(rating: Double?, sizeOption: String?, colorOption: String?, shippingOption: String?) {
        // A null rating clears the bar to 0.0, and any change notifies ratingChangedListener
        // through the change listener bound in init.
        binding.ratingBar.rating = (rating ?: 0.0).toFloat()

        // Each matched option replays a click, so optionSelectedListener can fire up to three
        // times. The size group is set first, so the first report still shows the color and
        // shipping groups as they were before this call.
        setSizeOption(sizeOption)
        setColorOption(colorOption)
        setShippingOption(shippingOption)
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE, and
     * applies it to both the label and the bar so they always show or hide together.
     */
    fun setRatingBarVisibility(visibility: Int) {
        binding.optionText.visibility = visibility
        binding.ratingBar.visibility = visibility
    }

    /**
     * Arguments always arrive in size, color, shipping order, matching the getSelected calls in
     * every click handler.
     */
    interface OptionSelectedListener {
        fun onOptionSelected(sizeOption: String, colorOption: String, shippingOption: String)
    }
}
