/*
 * Row holder for a product detail list that has a "more" text link. Tapping txMore asks a
 * ProductDetailViewModel to move to review tab 0, and binding passes any item to the layout's item
 * variable.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.base.BaseViewModel
import com.norlanor.norvovia.ui.product_detail.ProductDetailViewModel
import com.norlanor.norvovia.databinding.ItemProductDetailPopularReviewMoreBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class ProductDetailPopularReviewMoreViewHolder(
    parent: ViewGroup,
    viewModel: BaseViewModel? = null
) : BaseViewHolder2<ItemProductDetailPopularReviewMoreBinding>(parent, R.layout.product_detail_popular_review_more) {

    init {
        binding.txMore.onClick {
            // With any other view model, or null, the tap does nothing. The is check smart-casts
            // so onReviewTabMoved can be called.
            if (viewModel is ProductDetailViewModel) {
                viewModel.onReviewTabMoved(0)
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }
}
