/*
 * Shows the product category filter row. At construction it sets the lifecycle owner and, when
 * given either color filter view model, binds it as vm and binds that model's tab object to a
 * second variable. After that, each bind only replaces the row item.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_filter.CoordiColorFilterFragmentViewModel
import com.norlanor.norvovia.ui.product_filter.ProductColorFilterFragmentViewModel
import com.norlanor.norvovia.databinding.FilterV4ProductCategoryRootBinding
import com.norlanor.norvovia.R.layout as LayoutIds

class FilterV4ProductCategoryRootViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null,
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.filter_v4_product_category_root) {


    init {
        setLifecycleOwner()

        // CoordiColorFilterFragmentViewModel supplies tabController and
        // ProductColorFilterFragmentViewModel supplies tabSelector. Any other model, or null,
        // leaves both variables unset.
        when (viewModel) {
            is CoordiColorFilterFragmentViewModel -> {
                (binding as FilterV4ProductCategoryRootBinding).setVariable(BR.vm, viewModel)
                (binding as FilterV4ProductCategoryRootBinding).setVariable(5, viewModel.tabController)
            }
            is ProductColorFilterFragmentViewModel -> {
                (binding as FilterV4ProductCategoryRootBinding).setVariable(BR.vm, viewModel)
                (binding as FilterV4ProductCategoryRootBinding).setVariable(5, viewModel.tabSelector)
            }
        }
    }

    /**
     * Binds any item without a type check.
     */
    override fun onBindView(item: Any) {
        (binding as FilterV4ProductCategoryRootBinding).setVariable(BR.item, item)
    }
}
