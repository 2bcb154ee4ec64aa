/*
 * Shows the review tab's title row from a bound model, and a click anywhere on the row opens that
 * model's url or link id in the item's context.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import kg.openLink
import navigation.openUrl
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ProductDetailReviewTabTitleBinding

class ProductDetailReviewTabTitleViewHolder(parent: ViewGroup) : BaseViewHolder2<ProductDetailReviewTabTitleBinding>(parent, LayoutIds.product_detail_review_tab_title) {

    init {
        itemView.setOnClick { moveToMorePage() }
    }

    private fun moveToMorePage() {
        // A click that comes before any model is bound is ignored.
        val model = binding.model ?: return
        runCatching {
            // url wins when both are set. With neither, the click does nothing. Failures while
            // opening are swallowed by runCatching.
            when {
                model.url != null -> openUrl(itemView.context, model.url)
                model.linkId != null -> openLink(itemView.context, model.linkId)
                else -> {
                }
            }
        }
    }

    /**
     * The item is stored as the layout's model variable, and the click handler reads it back
     * through binding.model.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
