package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ProductDetailReviewTabContentsRootBinding
import com.norlanor.norvovia.R

internal class ProductDetailReviewTabContentsRootViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) : BaseViewHolder2<ProductDetailReviewTabContentsRootBinding>(parent, R.layout.product_detail_review_tab_contents_root) {

    /**
     * The view model is set once at creation and is not replaced on rebind. A null is passed
     * through.
     */
    init {
        binding.setVariable(59, viewModel)
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
