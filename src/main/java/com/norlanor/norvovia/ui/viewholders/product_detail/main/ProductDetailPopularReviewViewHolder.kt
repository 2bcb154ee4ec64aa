/*
 * Row holder for a popular review entry in a product detail list. The whole row is clickable and
 * sends a ProductDetailViewModel to review tab 0, and binding passes any item to the layout's item
 * variable.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.base.BaseViewModel
import com.norlanor.norvovia.ui.product_detail.ProductDetailViewModel
import com.norlanor.norvovia.databinding.ItemProductDetailPopularReviewBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class ProductDetailPopularReviewViewHolder(
    parent: ViewGroup,
    viewModel: BaseViewModel? = null
) : BaseViewHolder2<ItemProductDetailPopularReviewBinding>(parent, R.layout.product_detail_popular_review) {

    init {
        bindingRequestManager()

        // The listener sits on itemView, so a tap anywhere in the row triggers it. With a view
        // model that is not a ProductDetailViewModel, or null, nothing happens.
        itemView.onClick {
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
