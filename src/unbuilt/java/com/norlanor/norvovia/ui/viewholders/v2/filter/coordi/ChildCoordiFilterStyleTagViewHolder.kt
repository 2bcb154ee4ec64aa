/*
 * Displays one style tag row in the coordi style filter and forwards taps on it to a view model.
 * The constructor calls setLifecycleOwner, then attaches a click handler only when the view model
 * is a CoordiStyleFilterFragmentViewModel; otherwise the row only displays. onBindView writes the
 * item into the binding, and the handler reads that same binding item when the row is tapped.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.coordi

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.m_2
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_filter.CoordiStyleFilterFragmentViewModel
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildCoordiFilterStyleTagBinding

class ChildCoordiFilterStyleTagViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_coordi_filter_style_tag), m_2 {

    init {
        setLifecycleOwner()

        when (viewModel) {
            is CoordiStyleFilterFragmentViewModel -> {
                // The item is fetched from the binding on each tap, not captured here, so it
                // follows rebinding; a null item means the tap is ignored.
                itemView.setClickListener {
                    (binding as ChildCoordiFilterStyleTagBinding).item?.let {
                        // An exception thrown by onStyleTagClick is caught and discarded.
                        kotlin.runCatching {
                            viewModel.onStyleTagClick(it)
                        }
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ChildCoordiFilterStyleTagBinding).setVariable(28, item)
    }
}
