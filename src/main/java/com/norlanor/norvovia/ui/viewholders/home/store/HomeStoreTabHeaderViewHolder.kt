/*
 * Binds one header row: the base class inflates vh_item_home_store_tab_header, init sets the
 * lifecycle owner and puts the optional viewModel into the binding once per holder, and each
 * onBindView call replaces only the item variable.
 */
package com.norlanor.norvovia.ui.viewholders.home.store

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ViewHolderItemHomeStoreTabHeader
class HomeStoreTabHeaderViewHolder(
    parent: ViewGroup,
    val viewModel: Any? = null
) : BaseViewHolder2<ViewDataBinding>(
    parent, R.layout.vh_item_home_store_tab_header
) {
    override fun onBindView(item: Any) {
        // 28 is the data-binding id of the "item" variable
        (binding as ViewHolderItemHomeStoreTabHeader).setVariable(BR.item, item)
    }

    /**
     * The viewModel is bound here, once, rather than on every bind, so a recycled holder keeps it;
     * a null viewModel is handed to the binding unchanged.
     */
    init {
        setLifecycleOwner()

        // 59 is the data-binding id of the "viewModel" variable
        (binding as ViewHolderItemHomeStoreTabHeader).setVariable(BR.viewModel, viewModel)
    }
}
