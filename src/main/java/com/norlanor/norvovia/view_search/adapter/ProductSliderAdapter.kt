/*
 * Shows every section row as a horizontally sliding product card, using SliderProductItemHolder
 * and a single layout. The constructor options are passed unchanged to every holder it creates.
 */
package com.norlanor.norvovia.view_search.adapter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.norlanor.norvovia.view.adapter.item.SliderProductItemHolder
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter

/**
 * By default there is no pin analytics event, the pin stays visible, store name and price are
 * hidden, and the card is not flagged as recommended.
 */
class ProductSliderAdapter(
    private val itemClickPoint: AnalyticsEvent,
    private val purchasePoint: AnalyticsEvent,
    private val itemPinPoint: AnalyticsEvent? = null,
    private val cartPoint: AnalyticsEvent,
    private val pinVisibility: Int = View.VISIBLE,
    private val showStoreName: Boolean = false,
    private val showPrice: Boolean = false,
    private val recommended: Boolean = false
) : SectionAdapter() {
    override fun createViewHolder(
        viewType: Int,
        view: View
    ): BaseViewHolder<*> {
        // The holder receives the options in a different order from the constructor, with a fixed
        // 0 fifth, so check the holder's signature before reordering.
        return SliderProductItemHolder(
            view,
            pinVisibility,
            showStoreName,
            showPrice,
            0,
            itemClickPoint,
            purchasePoint,
            cartPoint,
            itemPinPoint,
            recommended
        )
    }

    /**
     * The section row is ignored, so there is only one view type.
     */
    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return R.layout.item_product_for_slide
    }
}
