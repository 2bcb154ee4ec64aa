/*
 * Shows a tappable detail row in the v4 filter list and passes taps to onDetailClick on either the
 * coordi or the product color filter view model. The listener is set once in init and reads the
 * bound item when tapped, so recycled holders act on whatever onBindView supplied last.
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
import com.norlanor.norvovia.databinding.ChildFilterV4DetailItemBinding

class ChildFilterV4DetailItemViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_filter_v4_detail_item) {

    init {
        setLifecycleOwner()
        ViewUtils.setClickListener(itemView) {
            // A tap before the first bind, or while the item is null, returns without calling the
            // view model.
            val item = (binding as ChildFilterV4DetailItemBinding).item ?: return@setClickListener
            // Failures thrown by the view model are ignored
            if (viewModel is CoordiColorFilterFragmentViewModel) {
                runCatching { viewModel.onDetailClick(item) }
            } else if (viewModel is ProductColorFilterFragmentViewModel) {
                runCatching { viewModel.onDetailClick(item) }
            }
        }
    }

    override fun onBindView(item: Any) {
        (binding as ChildFilterV4DetailItemBinding).setVariable(28, item)
    }
}
