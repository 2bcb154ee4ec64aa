/*
 * A toggleable keyword chip whose selected flag drives its look. Both the XML attribute and clicks
 * go through setFilterWithEvent, which sets View.isSelected. The overridden setSelected then
 * repaints the chip and the listener hears of the change. Any call to setSelected restyles the
 * chip, but only changes made through setFilterWithEvent reach the listener.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.FilterKeywordBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.onClick

class CategoryKeywordFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnSelectChangedListener {
        fun onSelectChanged(position: Int, isActivate: Boolean)
    }

    private var onSelectChangedListener: OnSelectChangedListener? = null
    private val binding = FilterKeywordBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs first, so the blue background it sets is replaced right away when readAttributes
        // applies the initial selected state.
        applyStyle()
        readAttributes(attrs, defStyleAttr)
        attachClickListener()
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CategoryKeywordFilterItemView,
            defStyleAttr,
            0
        ).apply {
            // Not selected unless the XML sets keywordSelected.
            val isSelected = getBoolean(R.styleable.CategoryKeywordFilterItemView_keywordSelected, false)

            getString(R.styleable.CategoryKeywordFilterItemView_keyword).apply {
                // The listener cannot be set yet during construction, so this call only applies
                // the starting style.
                setFilterWithEvent(isSelected)
                binding.keywordText.text = this
            }
        }
    }

    private fun attachClickListener() {
        onClick {
            // Each click flips the current View.isSelected value and reports the new value.
            setFilterWithEvent(!isSelected)
        }
    }

    private fun applyStyle() {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_round_rectangle_blue)
        setPadding(
            DisplayUtil.dpToPx(context, 4f),
            DisplayUtil.dpToPx(context, 6f),
            DisplayUtil.dpToPx(context, 10f),
            DisplayUtil.dpToPx(context, 6f)
        )
    }

    /**
     * Selected shows the thumbnail with a blue background and white text. Unselected hides the
     * thumbnail (GONE, so it takes no space) and uses the grey background and text colors.
     */
    private fun applySelectedState(isActivate: Boolean) {
        if (isActivate) {
            binding.thumbnail.visibility = View.VISIBLE
            setBackgroundResource(R.drawable.bg_round_rectangle_blue)
            binding.keywordText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_white))
        } else {
            binding.thumbnail.visibility = View.GONE
            setBackgroundResource(R.drawable.bg_round_rectangle_f1f3f6)
            binding.keywordText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_b0b8bf))
        }
    }

    private fun setFilterWithEvent(isSelected: Boolean) {
        this.isSelected = isSelected
        // The listener receives the view's id as the position argument, together with the new
        // state.
        onSelectChangedListener?.onSelectChanged(id, isSelected)
    }

    fun setOnSelectChangedListener(onSelectChangedListener: OnSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Restyles the chip on every selection change, including changes made from outside the
        // class.
        applySelectedState(selected)
    }
}
