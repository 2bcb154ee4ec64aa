package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ClosetHeaderSimpleAddProductsBinding

class ClosetHeaderSimpleAddProductsViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.closet_header_simple_add_products) {

    /**
     * The view model is bound once at creation, not per item. A rebound holder keeps the view
     * model it was built with.
     */
    init {
        // 59 is the data binding variable id of the view model
        (binding as ClosetHeaderSimpleAddProductsBinding).setVariable(BR.viewModel, viewModel)
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetHeaderSimpleAddProductsBinding).setVariable(BR.item, item)
    }
}
