/*
 * Displays one size option in the external coordi filter and passes taps to a view model. Unlike
 * the sibling colour and detail holders, this one always attaches a click listener and checks the
 * view model's type only when the row is tapped. CoordiCategoryViewModel receives
 * onExternalSizeClick, CoordinationSearchResultViewModel receives onSizeSelected, and any other or
 * null view model turns the tap into a no-op. onBindView fills the binding item that the listener
 * reads.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.coordi.external

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_category.CoordiCategoryViewModel
import com.norlanor.norvovia.ui.coordi_search.CoordinationSearchResultViewModel
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildCoordiExternalSizeFilterBinding

class ChildCoordiExternalSizeFilterViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_coordi_external_size_filter) {

    init {
        setLifecycleOwner()
        // The listener is attached even when no view model can handle it, so the row still
        // responds to taps that then do nothing.
        itemView.setClickListener {
            (binding as ChildCoordiExternalSizeFilterBinding).item?.let {
                // Any exception from either view model call is caught and dropped.
                kotlin.runCatching {
                    if (viewModel is com.norlanor.norvovia.ui.coordi_category.CoordiCategoryViewModel) {
                        viewModel.onExternalSizeClick(it)
                    } else if (viewModel is CoordinationSearchResultViewModel) {
                        viewModel.onSizeSelected(it)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ChildCoordiExternalSizeFilterBinding).setVariable(28, item)
    }
}
