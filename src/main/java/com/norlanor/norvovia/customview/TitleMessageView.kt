/*
 * A ConstraintLayout that shows a title, a message and an optional sub message, filled once from
 * constructor arguments during init. The sub message view is hidden when its text is null or
 * empty, while the message is set even when it is null. Later setters change colours,
 * strike-through, typeface, divider visibility and top margin. The index-based setters use 0 for
 * title, 1 for message and 2 for the sub message, and other indices do nothing.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.databinding.TitleMessageViewBinding
import com.norlanor.norvovia.manager.DisplayUtil

class TitleMessageView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val title: String,
    private val message: String? = null,
    private val subMessage: String? = null
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: TitleMessageViewBinding = TitleMessageViewBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        bindTexts()
    }

    private fun bindTexts() {
        binding.titleText.text = title
        binding.messageText.text = message

        // GONE rather than INVISIBLE, so a missing sub message takes no space.
        if (subMessage.isNullOrEmpty()) {
            binding.actionText.visibility = View.GONE
        } else {
            binding.actionText.visibility = View.VISIBLE
            binding.actionText.text = subMessage
        }
    }

    /**
     * Leaves the sub message colour unchanged; setTextColorAt(2, color) covers that view.
     */
    fun setColor(@ColorInt color: Int) {
        binding.titleText.setTextColor(color)
        binding.messageText.setTextColor(color)
    }

    // target: 0 = title, 1 = message, 2 = sub message
    fun setStrikeThru(target: Int) {
        when (target) {
            0 -> {
                // ORing keeps the existing paint flags, and nothing here clears the strike once it
                // is set.
                binding.titleText.paintFlags = binding.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            1 -> {
                binding.messageText.paintFlags = binding.messageText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            2 -> {
                binding.actionText.paintFlags = binding.actionText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    /**
     * Expects a Typeface style constant such as Typeface.BOLD, applied on top of each view's
     * current typeface.
     */
    fun setTextStyle(style: Int) {
        binding.titleText.setTypeface(binding.titleText.typeface, style)
        binding.messageText.setTypeface(binding.messageText.typeface, style)
        binding.actionText.setTypeface(binding.actionText.typeface, style)
    }

    fun setTitleBackground(@ColorInt color: Int) {
        binding.centerView.setBackgroundColor(color)
    }

    fun setTopMargin(margin: Int) {
        // Needs FrameLayout.LayoutParams to be already set, otherwise the cast throws. The margin
        // is given in dp and converted to pixels.
        val layoutParams = layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = DisplayUtil.dpToPx(context, margin.toFloat())
        // Reassigning the params makes the view lay itself out again, which changing the fields
        // alone does not.
        this.layoutParams = layoutParams
    }

    fun setTextColorAt(index: Int, color: Int) {
        when (index) {
            0 -> {
                binding.titleText.setTextColor(color)
            }
            1 -> {
                binding.messageText.setTextColor(color)
            }
            2 -> {
                binding.actionText.setTextColor(color)
            }
        }
    }

    /**
     * The arguments come in the order top, bottom, left, right. True shows a divider, and false
     * removes it from the layout.
     */
    fun setDividerVisibility(topViewVisibility: Boolean, bottomViewVisibility: Boolean, leftViewVisibility: Boolean, rightViewVisibility: Boolean) {

        binding.topView.visibility = if (topViewVisibility) View.VISIBLE else View.GONE
        binding.leftView.visibility = if (leftViewVisibility) View.VISIBLE else View.GONE
        binding.rightView.visibility = if (rightViewVisibility) View.VISIBLE else View.GONE
        binding.bottomView.visibility = if (bottomViewVisibility) View.VISIBLE else View.GONE
    }

}
