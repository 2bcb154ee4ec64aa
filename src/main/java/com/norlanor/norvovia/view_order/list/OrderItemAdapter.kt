/*
 * Section adapter for order rows. Every row in every section uses the item_order layout. Each
 * holder it creates is an OrderItemHolder that gets this adapter's single analytics event.
 */
package com.norlanor.norvovia.view_order.list

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_order.adapter.item.OrderItemHolder

class OrderItemAdapter(private val itemPoint: AnalyticsEvent) : SectionAdapter() {
    /**
     * The row position is ignored, so the layout is the same for every row.
     */
    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position) = R.layout.item_order

    override fun createViewHolder(
        position: Int,
        view: View
    ): BaseViewHolder<out BasePresenter<out ActivityLifecycleProvider>> = OrderItemHolder(view, itemPoint)
}
