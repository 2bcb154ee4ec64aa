/*
 * Shows a "current / total" page counter for a ViewPager2 banner. bindViewPager stores the pager
 * and the loop flag, then attaches a single page callback. That callback maps each selected page
 * to a zero-based real index, and setCurrentPosition writes the index out one-based. The caller
 * assigns totalCount, and in loop mode it also decides where page 0 wraps to, so set it before
 * pages start being selected.
 */
package com.norvovia.view.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.norlanor.norvovia.databinding.BannerIndicatorBinding
import com.norlanor.norvovia.onClick

class BannerIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BannerIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    var totalCount: Int = 0
        set(value) {
            // The total label is rewritten only when the value actually changes, so repeated
            // assignments of the same count cost nothing.
            if (field != value) {
                binding.totalText.text = value.toString()
            }
            field = value
        }

    private var viewPager: ViewPager2? = null
    private var loopEnabled = false

    private val itemCount: Int get() = viewPager?.adapter?.itemCount ?: 0

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // In loop mode the first and last pages wrap around to the opposite real item
            val realPosition = if (loopEnabled) {
                val lastPosition = itemCount - 1
                // Example: a 5-page adapter padding 3 real items gives page 0 → 2 (shows "3"),
                // page 4 → 0 (shows "1") and page 2 → 1 (shows "2").
                when (position) {
                    0 -> totalCount - 1
                    lastPosition -> 0
                    else -> position - 1
                }
            } else {
                position
            }
            setCurrentPosition(realPosition)
        }
    }

    init {
        setCurrentPosition(0)
    }

    fun setClickAction(action: (View) -> Unit) {
        binding.root.onClick(action)
    }

    fun bindViewPager(viewPager: ViewPager2, loop: Boolean) {
        loopEnabled = loop
        this.viewPager = viewPager
        // Removing the callback before adding it keeps a second bind to the same pager from
        // registering it twice.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    fun setCurrentPosition(position: Int) {
        // Callers pass zero-based positions, so init makes the counter read "1".
        binding.currentText.text = (position + 1).toString()
    }

    fun setMoreIconEnable(enable: Boolean) {
        binding.moreIcon.visibility = if (enable) VISIBLE else GONE
    }
}
