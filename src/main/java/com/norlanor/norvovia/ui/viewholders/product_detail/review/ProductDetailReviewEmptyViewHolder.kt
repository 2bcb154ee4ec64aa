/*
 * Shows the empty-review layout by handing each bound item to the binding's item variable; any
 * value is accepted, since the parameter is Any and nothing is checked.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ProductDetailReviewEmptyBinding
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

internal class ProductDetailReviewEmptyViewHolder(parent: ViewGroup) : BaseViewHolder2<ProductDetailReviewEmptyBinding>(parent, R.layout.product_detail_review_empty) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
