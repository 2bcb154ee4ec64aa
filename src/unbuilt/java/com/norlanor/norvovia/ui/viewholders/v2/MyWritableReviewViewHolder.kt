/*
 * Binds a reviewable order product into a custom review view. When the reviews fragment's view
 * model is passed in, it is wired up as the view's delegate.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.my_product_reviews.MyWritableReviewsFragmentViewModel
import com.norlanor.norvovia.R.layout as LayoutIds
import uh.MyWritableReviewItem
import com.norlanor.norvovia.databinding.MyWritableReviewBinding

class MyWritableReviewViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) :
    BaseViewHolder2<MyWritableReviewBinding>(parent, LayoutIds.my_writable_review
    ) {

    init {
        bindingRequestManager()
    }

    override fun onBindView(item: Any) {
        if (item !is MyWritableReviewItem) return
        binding.runCatching {
            // Any other view model, or none, leaves the delegate unchanged. runCatching swallows
            // failures from the review view.
            when (viewModel){
                is MyWritableReviewsFragmentViewModel -> {
                    reviewView.setDelegate(viewModel)
                }
            }
            reviewView.setClickPoint(item.clickPoint)
            // this.item is the binding's own item variable, not the bound parameter.
            reviewView.bindOrderProduct(this.item, item.orderProduct)
        }
    }
}
