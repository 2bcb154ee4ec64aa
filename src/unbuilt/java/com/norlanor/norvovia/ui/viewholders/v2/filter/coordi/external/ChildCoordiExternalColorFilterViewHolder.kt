/*
 * Displays one colour option in the external coordi filter and routes taps to whichever of three
 * view models built the holder. The constructor checks the view model's type once and attaches one
 * listener that calls onColorSelected, onColorClick or onItemClicked. If the view model matches
 * none of the three types, no listener is set. onBindView writes the item into the binding, and
 * each listener reads that binding item at tap time.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.coordi.external

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_detail.ClosetDetailRootViewModel
import com.norlanor.norvovia.ui.coordi_category.CoordiCategoryViewModel
import com.norlanor.norvovia.ui.coordi_search.CoordinationSearchResultViewModel
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildCoordiExternalColorFilterBinding

class ChildCoordiExternalColorFilterViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_coordi_external_color_filter) {

    init {
        setLifecycleOwner()
        // The branches are tried in order and the first type match wins, so exactly one of the
        // three handlers can be attached per holder.
        if (viewModel is CoordinationSearchResultViewModel) {
            itemView.setClickListener {
                (binding as ChildCoordiExternalColorFilterBinding).item?.let {
                    // The item comes from the binding at tap time and a null item skips the call;
                    // any exception from the view model call is caught and dropped.
                    kotlin.runCatching {
                        viewModel.onColorSelected(it)
                    }
                }
            }
        } else if (viewModel is com.norlanor.norvovia.ui.coordi_category.CoordiCategoryViewModel) {
            itemView.setClickListener {
                (binding as ChildCoordiExternalColorFilterBinding).item?.let {
                    kotlin.runCatching {
                        viewModel.onColorClick(it)
                    }
                }
            }
        } else if (viewModel is ClosetDetailRootViewModel) {
            // ClosetDetailRootViewModel receives the same colour item through its general
            // onItemClicked handler.
            itemView.setClickListener {
                (binding as ChildCoordiExternalColorFilterBinding).item?.let {
                    kotlin.runCatching {
                        viewModel.onItemClicked(it)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ChildCoordiExternalColorFilterBinding).setVariable(28, item)
    }
}
