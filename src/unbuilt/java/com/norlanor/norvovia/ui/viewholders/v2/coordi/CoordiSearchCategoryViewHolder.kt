/*
 * Shows one category in search results and passes a tapped category to a
 * CoordinationSearchResultViewModel through selectCategory. The setup calls run once in init, when
 * the holder is built and before any item is bound.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coordi

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_search.CoordinationSearchResultViewModel
import com.norlanor.norvovia.databinding.CoordiSearchCategoryItemBinding
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.onClick as setClickListener
class CoordiSearchCategoryViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.coordi_search_category_item) {

    init {
        setLifecycleOwner()
        bindingRequestManager()
        itemView.setClickListener {
            val item =
                getBinding<CoordiSearchCategoryItemBinding>().item ?: return@setClickListener
            // With no view model, or one of another type, the tap is ignored, and a missing bound
            // item returns even earlier.
            if (viewModel is CoordinationSearchResultViewModel)
                viewModel.selectCategory(item)
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the binding variable id of the bound item
        getBinding<CoordiSearchCategoryItemBinding>().setVariable(28, item)
    }
}
