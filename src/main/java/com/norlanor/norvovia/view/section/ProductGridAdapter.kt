/*
 * Shows products as grid cells in a sectioned list, and every row uses the same grid layout and
 * holder. Constructor flags choose pin and badge visibility and the analytics events each holder
 * reports. Each appended section triggers a view-list analytics event, and products can be redrawn
 * in place by id.
 */
package com.norlanor.norvovia.view.section

import android.content.Context
import android.view.View
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.view.adapter.item.ProductItemHolder
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter

class ProductGridAdapter(
    private val context: Context,
    private val spanCount: Int = 8,
    private var itemClickPoint: AnalyticsEvent,
    private var cartPoint: AnalyticsEvent,
    private var purchasePoint: AnalyticsEvent,
    private var extraPoint: AnalyticsEvent? = null,
    private var showPinButton: Boolean = true,
    private var showBadge: Boolean = false,
    private var showCartButton: Boolean = true
) : SectionAdapter() {
    /**
     * Resolved on every access; the application context must be a NorvoviaApplication or the cast
     * throws.
     */
    private val environment get() = (context.applicationContext as NorvoviaApplication).appComponent.environment

    /**
     * The event is sent before delegating, so it fires even if the base call returns false. Each
     * call sends one event, with itemClickPoint's value as its second argument.
     */
    override fun appendSection(section: List<Any>): Boolean {
        environment.analyticsManager.sendViewListEvent("product", itemClickPoint.value)
        return super.appendSection(section)
    }

    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int = R.layout.item_product_for_grid

    /**
     * The booleans become View.VISIBLE or View.GONE here, and itemPinPoint receives extraPoint,
     * which may be null.
     */
    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> = ProductItemHolder(
        view,
        isPinVisibility = if (showPinButton) View.VISIBLE else View.GONE,
        isVisibilityDeliveryStatusBadge = if (showBadge) View.VISIBLE else View.GONE,
        itemClickPoint = itemClickPoint,
        cartPoint = cartPoint,
        purchasePoint = purchasePoint,
        itemPinPoint = extraPoint
    )

    /**
     * Searches every section and notifies the position of the first Product with that id in each,
     * so a product listed in two sections is redrawn in both; items that are not Products are
     * skipped.
     */
    fun updateProductById(id: Long) {
        sections.forEach { section ->
            val product = section
                .filterIsInstance<Product>()
                .find { it.id == id }
            if (product != null) {
                val index = indexOfItem(product)
                notifyItemChanged(index)
            }
        }
    }
}
