/*
 * Displays a live character counter, shown as the current length followed by " / max", for the
 * edit text it is attached to. attachTo stores the limit, writes the max label, and registers a
 * TextWatcher whose afterTextChanged updates the count. Once the length reaches the maximum, the
 * count turns red and stays at the limit.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ViewInputTextGuideBinding
import com.norlanor.norvovia.manager.DisplayUtil

class InputTextGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewInputTextGuideBinding
    /**
     * Stays zero until attachTo sets it, and setTextCount compares each new length against it.
     */
    private var maxTextLength = 0

    init {
        binding = ViewInputTextGuideBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = HORIZONTAL
        setPadding(DisplayUtil.dpToPx(context, 10F), DisplayUtil.dpToPx(context, 8F), DisplayUtil.dpToPx(context, 10F), DisplayUtil.dpToPx(context, 8F))
    }

    private fun setLimitTextCount(maxLength: Int) {
        maxTextLength = maxLength
        binding.guideText.text = String.format(" / %s", maxLength.toString())
    }

    private fun setTextCount(currentLength: Int) {
        // Example: with a max of 20, a length of 25 shows "20" in red, and a length of 12 shows
        // "12" in gray.
        val countText: String = if (currentLength >= maxTextLength) {
            binding.inputText.setTextColor(ContextCompat.getColor(context, R.color.red))
            maxTextLength.toString()
        } else {
            binding.inputText.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_7))
            currentLength.toString()
        }
        binding.inputText.text = countText
    }

    fun attachTo(editText: AppCompatEditText, maxLength: Int) {
        setLimitTextCount(maxLength)
        // Each call adds another watcher, and watchers from earlier calls stay registered.
        editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { setTextCount(it.length) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Setting empty text fires afterTextChanged so the counter starts at 0; it also clears any
        // text already in the field.
        editText.setText("")
    }
}
