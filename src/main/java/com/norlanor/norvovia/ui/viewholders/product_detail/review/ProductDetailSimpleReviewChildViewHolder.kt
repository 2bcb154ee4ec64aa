/*
 * Binds one simple review entry on the product detail screen by passing the bound item unchanged
 * to the layout's model variable, which then drives everything shown.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ProductDetailSimpleReviewChildBinding

class ProductDetailSimpleReviewChildViewHolder(parent: ViewGroup) : BaseViewHolder2<ProductDetailSimpleReviewChildBinding>(parent, R.layout.product_detail_simple_review_child) {
    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
