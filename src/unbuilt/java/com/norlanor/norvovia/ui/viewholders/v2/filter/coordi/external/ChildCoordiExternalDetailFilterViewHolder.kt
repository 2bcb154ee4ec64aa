/*
 * Displays one detail option in the external coordi filter and forwards taps to one of two view
 * models. The type of the view model is checked once in the constructor. A
 * CoordinationSearchResultViewModel gets onDetailSelected, a CoordiCategoryViewModel gets
 * onDetailClick, and any other value leaves the row without a click listener. onBindView puts the
 * item into the binding, where the listeners read it on each tap.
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
import com.norlanor.norvovia.databinding.ChildCoordiExternalDetailFilterBinding

class ChildCoordiExternalDetailFilterViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_coordi_external_detail_filter) {

    init {
        setLifecycleOwner()
        // Search results are checked first; one holder never attaches both handlers.
        if (viewModel is CoordinationSearchResultViewModel) {
            itemView.setClickListener {
                (binding as ChildCoordiExternalDetailFilterBinding).item?.let {
                    // Any exception from the view model call is caught and ignored.
                    kotlin.runCatching {
                        viewModel.onDetailSelected(it)
                    }
                }
            }
        } else if (viewModel is com.norlanor.norvovia.ui.coordi_category.CoordiCategoryViewModel) {
            itemView.setClickListener {
                (binding as ChildCoordiExternalDetailFilterBinding).item?.let {
                    kotlin.runCatching {
                        viewModel.onDetailClick(it)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ChildCoordiExternalDetailFilterBinding).setVariable(28, item)
    }
}
