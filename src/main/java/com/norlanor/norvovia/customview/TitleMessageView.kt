package com.norlanor.norvovia.customview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.databinding.TitleAndMessageHorizontalBinding
import com.norlanor.norvovia.manager.DisplayUtil

/**
 * Horizontal title and message row with an optional sub message. Texts are fixed at construction.
 */
class TitleMessageView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val title: String,
    private val message: String? = null,
    private val subMessage: String? = null
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: TitleAndMessageHorizontalBinding = TitleAndMessageHorizontalBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        bindTexts()
    }

    private fun bindTexts() {
        binding.tvTitle.text = title
        binding.tvMessage.text = message

        // The sub message takes no space when it is null or empty. The message view stays visible
        // even when message is null.
        if (subMessage.isNullOrEmpty()) {
            binding.tvSubMessage.visibility = View.GONE
        } else {
            binding.tvSubMessage.visibility = View.VISIBLE
            binding.tvSubMessage.text = subMessage
        }
    }

    /**
     * The sub message colour is left unchanged; use setTextColorAt(2, color) for it.
     */
    fun setColor(@ColorInt color: Int) {
        binding.tvTitle.setTextColor(color)
        binding.tvMessage.setTextColor(color)
    }

    // target: 0 = title, 1 = message, 2 = sub message
    fun setStrikeThru(target: Int) {
        // Strike-through is only ever added, never cleared. Targets outside 0..2 do nothing.
        when (target) {
            0 -> {
                binding.tvTitle.paintFlags = binding.tvTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            1 -> {
                binding.tvMessage.paintFlags = binding.tvMessage.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            2 -> {
                binding.tvSubMessage.paintFlags = binding.tvSubMessage.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    /**
     * The style is applied on top of each view's current typeface.
     */
    fun setTextStyle(style: Int) {
        binding.tvTitle.setTypeface(binding.tvTitle.typeface, style)
        binding.tvMessage.setTypeface(binding.tvMessage.typeface, style)
        binding.tvSubMessage.setTypeface(binding.tvSubMessage.typeface, style)
    }

    fun setTitleBackground(@ColorInt color: Int) {
        binding.centerView.setBackgroundColor(color)
    }

    fun setTopMargin(margin: Int) {
        // Only works once the view has FrameLayout.LayoutParams; any other parent type makes the
        // cast throw. Margin is given in dp.
        val layoutParams = layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = DisplayUtil.dpToPx(context, margin.toFloat())
        this.layoutParams = layoutParams
    }

    fun setTextColorAt(index: Int, color: Int) {
        // Same index mapping as setStrikeThru. Other indexes are ignored.
        when (index) {
            0 -> {
                binding.tvTitle.setTextColor(color)
            }
            1 -> {
                binding.tvMessage.setTextColor(color)
            }
            2 -> {
                binding.tvSubMessage.setTextColor(color)
            }
        }
    }

    fun setDividerVisibility(topViewVisibility: Boolean, bottomViewVisibility: Boolean, leftViewVisibility: Boolean, rightViewVisibility: Boolean) {

        binding.topDivider.visibility = if (topViewVisibility) View.VISIBLE else View.GONE
        binding.leftDivider.visibility = if (leftViewVisibility) View.VISIBLE else View.GONE
        binding.rightDivider.visibility = if (rightViewVisibility) View.VISIBLE else View.GONE
        // The bottom flag controls the view named divider.
        binding.divider.visibility = if (bottomViewVisibility) View.VISIBLE else View.GONE
    }

}
