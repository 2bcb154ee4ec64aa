/*
 * Shows the brand ranking tab row: onBindView supplies the item,
 * ChildBrandFragmentViewModel.tabState pushes counts into that item, and product and store tab
 * taps go to listener objects that get the same view model.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_home.ChildBrandFragmentViewModel
import com.norlanor.norvovia.databinding.BrandRankingTabBinding
import extensions.findLifecycleOwner
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds

/**
 * viewModel is a plain constructor parameter, not a stored property, so only init can use it.
 */
class BrandRankingTabViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_brand_ranking_tab) {
    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    /**
     * Runs once per holder, so the observer is added once; each count goes to whichever item is
     * bound then and is skipped while none is.
     */
    init {
        // Tab counts are observed only for ChildBrandFragmentViewModel, preferring the view tree
        // owner over findLifecycleOwner; with neither, nothing is observed.
        if (viewModel is ChildBrandFragmentViewModel) {
            (ViewTreeLifecycleOwner.get(itemView) ?: findLifecycleOwner(itemView))?.let { lifecycleOwner ->
                viewModel.tabState.observe(lifecycleOwner) {
                    (binding as BrandRankingTabBinding).item?.setTabCount(it)
                    // Redraws this row after the count changes on the bound item.
                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
        (binding as BrandRankingTabBinding).clProductTab.setClickListener(ProductTabClickListener(viewModel))
        (binding as BrandRankingTabBinding).clStoreTab.setClickListener(StoreTabClickListener(viewModel))
    }
}
