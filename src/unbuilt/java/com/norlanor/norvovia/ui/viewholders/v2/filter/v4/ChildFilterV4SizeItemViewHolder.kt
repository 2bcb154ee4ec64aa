/*
 * Shows a tappable size row in the v4 filter list and passes taps to onSizeSelected on the coordi
 * or the product color filter view model. The click listener is set once in init and reads the
 * item from the binding when tapped, so it uses the item from the latest onBindView.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_filter.CoordiColorFilterFragmentViewModel
import com.norlanor.norvovia.ui.product_filter.ProductColorFilterFragmentViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildFilterV4SizeItemBinding

class ChildFilterV4SizeItemViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_filter_v4_size_item) {

    init {
        setLifecycleOwner()
        ViewUtils.setClickListener(itemView) {
            // Without a bound item the tap returns early, and a null or unrecognised view model
            // also makes the tap do nothing.
            val item = (binding as ChildFilterV4SizeItemBinding).item ?: return@setClickListener
            // Failures thrown by the view model are ignored
            if (viewModel is CoordiColorFilterFragmentViewModel) {
                runCatching { viewModel.onSizeSelected(item) }
            } else if (viewModel is ProductColorFilterFragmentViewModel) {
                runCatching { viewModel.onSizeSelected(item) }
            }
        }
    }

    override fun onBindView(item: Any) {
        (binding as ChildFilterV4SizeItemBinding).setVariable(28, item)
    }
}
