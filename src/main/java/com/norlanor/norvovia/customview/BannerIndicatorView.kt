/*
 * Displays a one-based page counter for a banner, with the current position in one text view and a
 * formatted total in the other. The current position starts at 0, so the view first shows 1.
 * Callers update both texts through the setters.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.BannerIndicatorViewBinding
import com.norlanor.norvovia.onClick

class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BannerIndicatorViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Without this the first label would stay empty until the first page change.
        setCurrentPosition(0)
    }

    fun setOnRootClickListener(action: (View) -> Unit) {
        binding.root.onClick(action)
    }

    fun setCurrentPosition(position: Int) {
        // Positions are zero-based, so position 2 is shown as "3".
        binding.indicatorFirst.text = (position + 1).toString()
    }

    fun setTotalCount(totalCount: Int) {
        // The count fills a placeholder in the string resource, so the surrounding text comes from
        // resources.
        binding.indicatorSecond.text = context.getString(R.string.search_product_ranking_sale_store_total_count, totalCount)
    }
}
