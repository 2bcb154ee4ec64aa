/*
 * Shows the order-confirm review tab layout by handing each bound item to the binding's item
 * variable; nothing else is set, so all display logic sits in the layout.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ProductDetailReviewTabOrderConfirmRootBinding
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

internal class ProductDetailReviewTabOrderConfirmRootViewHolder(parent: ViewGroup) : BaseViewHolder2<ProductDetailReviewTabOrderConfirmRootBinding>(parent, R.layout.product_detail_review_tab_order_confirm_root) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
