/*
 * Binds an item into a member-info row whose whole root view is clickable. A click moves the
 * product detail screen to review tab 1, but only when the view model passed in is a
 * ProductDetailViewModel. With any other view model, or with null, the click does nothing.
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
import com.norlanor.norvovia.databinding.ProductDetailOrderMemberInfoChildBinding

class ProductDetailOrderMemberInfoChildViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.product_detail_order_member_info_child) {

    /**
     * The listener is set once when the holder is created, so it keeps the view model given to the
     * constructor across all binds.
     */
    init {
        (binding as ProductDetailOrderMemberInfoChildBinding).root.setSafeClickListener {
            if (viewModel is ProductDetailViewModel) viewModel.onReviewTabMoved(1)
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding id of the bound item variable
        binding.setVariable(BR.item, item)
    }
}
