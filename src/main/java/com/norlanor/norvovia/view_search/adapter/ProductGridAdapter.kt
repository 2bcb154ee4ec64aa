package com.norlanor.norvovia.view_search.adapter

import android.content.Context
import android.view.View
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.adapter.item.ProductItemHolder
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter

/**
 * Every ProductItemHolder receives rankVisibility and the four analytics points unchanged.
 */
class ProductGridAdapter(
    private val context: Context,
    private val itemClickPoint: AnalyticsEvent,
    private val purchasePoint: AnalyticsEvent,
    private val itemPinPoint: AnalyticsEvent,
    private val cartPoint: AnalyticsEvent,
    private val rankVisibility: Int
) : SectionAdapter() {

    /**
     * Looked up from the application component on each access rather than cached.
     */
    private val environment: Environment
        get() = (context.applicationContext as NorvoviaApplication).appComponent.environment

    override fun appendSection(data: List<Any>): Boolean {
        // One "product" list view is logged per call, even for empty data, before super decides
        // the result.
        environment.analyticsManager.sendViewListEvent("product", itemClickPoint.value)
        return super.appendSection(data)
    }

    override fun createViewHolder(
        viewType: Int,
        view: View
    ): BaseViewHolder<*> {
        return ProductItemHolder(view, 0, 0, 0, rankVisibility, 0, itemClickPoint, cartPoint,
            purchasePoint, itemPinPoint)
    }

    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return R.layout.item_product_for_grid
    }

    // Looks up the row of the given product in every section
    fun scrollToProduct(productId: Long) {
        sections.forEach { section ->
            val products = section.filter { it is Product }
            // Non-Product rows are filtered out, but the index passed on is the match's position
            // across all sections. It is redrawn once for each section holding the id, and never for an
            // unknown id.
            val row = products.firstOrNull { (it as Product).id == productId } as Product?
            if(row != null) {
                notifyItemChanged(indexOfItem(row))
            }
        }
    }
}
