/*
 * Binds an item into a member-info footer where only the tvMore text reacts to clicks. The click
 * moves to review tab 1 when the view model passed in is a ProductDetailViewModel, and does
 * nothing for another view model or null.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_detail.ProductDetailViewModel
import com.norlanor.norvovia.onClick as setSafeClickListener
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ProductDetailOrderMemberInfoMoreBinding

class ProductDetailOrderMemberInfoMoreViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.product_detail_order_member_info_more) {

    /**
     * Set once at creation, so every later bind shares this listener and its constructor view
     * model.
     */
    init {
        (binding as ProductDetailOrderMemberInfoMoreBinding).tvMore.setSafeClickListener {
            if(viewModel is ProductDetailViewModel)  viewModel.onReviewTabMoved(1)
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding id of the bound item variable
        binding.setVariable(BR.item, item)
    }
}
