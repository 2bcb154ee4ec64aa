/*
 * Opens the more target for the review tab's more row when it is tapped. onBindView puts the item
 * into the binding, and the click handler set at construction reads the binding's model only at
 * tap time.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ProductDetailReviewTabMoreBinding
import com.norlanor.norvovia.onClick
import navigation.ProductNavigator
import com.norlanor.norvovia.R.layout as LayoutIds

internal class ProductDetailReviewTabMoreViewHolder(parent: ViewGroup) : BaseViewHolder2<ProductDetailReviewTabMoreBinding>(parent, LayoutIds.product_detail_review_tab_more) {

    init {
        // A single listener is enough for a recycled holder, because each tap reads whatever model
        // is currently bound.
        binding.clMore.onClick {
            moveToReviewMore()
        }
    }

    private fun moveToReviewMore() {
        // Failures while opening are swallowed.
        runCatching {
            // With no bound model, the tap does nothing.
            val model = binding.reviewMoreModel ?: return
            // A url takes precedence over a deep link. If both are null, the click does nothing.
            if (model.url != null) {
                ProductNavigator.openUrl(itemView.context, model.url)
            } else if (model.deepLink != null) {
                ProductNavigator.openDeepLink(itemView.context, model.deepLink)
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
