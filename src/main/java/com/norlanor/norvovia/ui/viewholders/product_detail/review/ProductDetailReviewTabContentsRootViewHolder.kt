/*
 * Shows the review tab contents layout, with a view model fixed once at construction and the item
 * replaced on each bind.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ProductDetailReviewTabContentsRootBinding
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

internal class ProductDetailReviewTabContentsRootViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) : BaseViewHolder2<ProductDetailReviewTabContentsRootBinding>(parent, R.layout.product_detail_review_tab_contents_root) {

    init {
        // Set once in init because the holder is reused across binds; a null view model is handed
        // to the binding as is.
        binding.setVariable(BR.viewModel, viewModel)
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
