/*
 * Shows a product-condition preview with four filter areas and a "more" area. The constructor
 * wires all clicks once, and each bind sets the item and then resets the scroll view and the
 * recycler view for the new item.
 */
package com.norlanor.norvovia.ui.viewholders.product_condition

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ProductConditionPreviewContentsBinding

class ProductConditionPreviewContentsViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ProductConditionPreviewContentsBinding>(parent, LayoutIds.product_condition_preview_contents) {
    init {
        // The shipping, price, best-review and age areas all call the same handler, so a tap on
        // any of them has the same effect.
        binding.clShippingFilter.setClickListener { showProductConditionFilter() }
        binding.clPriceFilter.setClickListener { showProductConditionFilter() }
        binding.clBestReviewFilter.setClickListener { showProductConditionFilter() }
        binding.clAgeFilter.setClickListener { showProductConditionFilter() }
        binding.llMore.setClickListener { moveToMore() }
    }

    override fun onBindView(item: Any) {
        // The variable id is written as the raw number 28 rather than a named constant, so it must
        // keep matching the id the layout declares.
        binding.setVariable(28, item)
        // Holders are reused for different items, so the scroll view is returned to its top-left
        // here; otherwise the previous item's scroll position would carry over.
        binding.scrollView.scrollTo(0, 0)
        binding.recyclerView.p1(0)
    }

    /**
     * Scrolls to the "more" section through the binding's scrollToMore; the safe cast makes it do
     * nothing if the binding is of another type.
     */
    private fun moveToMore() {
        (binding as? ProductConditionPreviewContentsBinding)?.scrollToMore()
    }

    private fun showProductConditionFilter() {
    }
}
