/*
 * Binds a sale ranking category header and hands its layout the screen's view model when one of
 * the expected type is passed.
 */
package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_home.ChildSaleFragmentViewModel
import com.norlanor.norvovia.databinding.SaleRankingHeaderCategoryBinding
import com.norlanor.norvovia.R.layout as LayoutIds

class SaleRankingHeaderCategoryViewHolder(
        parent: ViewGroup,
        viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.sale_ranking_header_category) {

    init {
        // A null view model or one of another type leaves the view model variable unset. The
        // lifecycle owner is set before the variable is assigned.
        if (viewModel is ChildSaleFragmentViewModel) {
            setLifecycleOwner()
            // 59: data binding variable id of the view model
            (binding as SaleRankingHeaderCategoryBinding).setVariable(59, viewModel)
        }
    }

    override fun onBindView(item: Any) {
        // 28: data binding variable id of the bound item
        (binding as SaleRankingHeaderCategoryBinding).setVariable(28, item)
    }
}
