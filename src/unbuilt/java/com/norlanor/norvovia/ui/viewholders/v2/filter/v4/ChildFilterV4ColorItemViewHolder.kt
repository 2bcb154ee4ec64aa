/*
 * Shows a tappable color row in the v4 filter list and passes taps to onColorSelected on one of
 * three color-selection view models. The click listener is attached once in init and reads the
 * item from the binding when tapped, so on a recycled holder it acts on the item from the most
 * recent onBindView.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_my.add.MyClosetColorSelectViewModel
import com.norlanor.norvovia.ui.coordi_filter.CoordiColorFilterFragmentViewModel
import com.norlanor.norvovia.ui.product_filter.ProductColorFilterFragmentViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildFilterV4ColorItemBinding

class ChildFilterV4ColorItemViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_filter_v4_color_item) {

    init {
        setLifecycleOwner()
        ViewUtils.setClickListener(itemView) {
            // A tap before the first bind, or while the bound item is null, does nothing.
            val item = (binding as ChildFilterV4ColorItemBinding).item ?: return@setClickListener
            // Failures thrown by the view model are ignored
            if (viewModel is CoordiColorFilterFragmentViewModel) {
                runCatching { viewModel.onColorSelected(item) }
            } else if (viewModel is ProductColorFilterFragmentViewModel) {
                runCatching { viewModel.onColorSelected(item) }
            } else if (viewModel is MyClosetColorSelectViewModel) {
                // Only these three view model types are handled, so a null or any other view model
                // makes the tap do nothing.
                runCatching { viewModel.onColorSelected(item) }
            }
        }
    }

    override fun onBindView(item: Any) {
        (binding as ChildFilterV4ColorItemBinding).setVariable(28, item)
    }
}
