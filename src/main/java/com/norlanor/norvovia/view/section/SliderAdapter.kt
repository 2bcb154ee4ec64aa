/*
 * Feeds a product slider. Section 0 holds products shown by SliderProductItemHolder, and an
 * optional section 1 holds a single count shown by MoreCountItemHolder. Layout ids serve as view
 * types, so the section index decides which holder is created.
 */
package com.norlanor.norvovia.view.section

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.view.adapter.item.MoreCountItemHolder
import com.norlanor.norvovia.view.adapter.item.SliderProductItemHolder
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter

class SliderAdapter(
    private val itemClickPoint: AnalyticsEvent,
    private val purchasePoint: AnalyticsEvent,
    private val extraPoint: AnalyticsEvent? = null,
    private val cartPoint: AnalyticsEvent,
    private val padding: Int = 0,
    private val recommended: Boolean = false,
    private val maxCount: Int = 15
) : SectionedAdapter() {

    companion object;

    /**
     * Only sections 0 and 1 are valid; any other section index throws.
     */
    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return when (sectionRow.section) {
            0 -> R.layout.item_product_for_slide
            1 -> R.layout.item_more_count_for_slide
            else -> throw RuntimeException("Invalid layout")
        }
    }

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> {
        return when (viewType) {
            R.layout.item_product_for_slide -> SliderProductItemHolder(
                view,
                padding,
                false,
                false,
                0,
                itemClickPoint,
                purchasePoint,
                cartPoint,
                extraPoint,
                recommended
            )
            R.layout.item_more_count_for_slide -> MoreCountItemHolder(view)
            else -> throw RuntimeException("Invalid viewHolder")
        }
    }

    /**
     * Section 1 is added only when count exceeds maxCount; the length of the products list is not
     * compared with maxCount.
     */
    fun addProducts(products: List<Product>, count: Int) {
        addSection(0, products)
        // A trailing "more" cell shows how many products are not in the slider
        if (count > maxCount) {
            // count is a total, so the cell holds what is left over: with count 40 and 15 products
            // in section 0, it gets 40 - 15 = 25.
            addSection(1, listOf(count - sections[0].size))
        }
    }
}
