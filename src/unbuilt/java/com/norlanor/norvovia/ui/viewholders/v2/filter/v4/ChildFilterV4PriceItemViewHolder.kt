/*
 * Shows a tappable price row in the v4 filter list and passes taps to onPriceClick on either the
 * coordi or the product price filter view model. Unlike the other row holders here, viewModel has
 * no default value, so callers must pass it explicitly, although null is still accepted.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_filter.CoordiPriceFilterFragmentViewModel
import com.norlanor.norvovia.ui.product_filter.ProductPriceFilterFragmentViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildFilterV4PriceItemBinding

class ChildFilterV4PriceItemViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel?
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_filter_v4_price_item) {

    init {
        setLifecycleOwner()
        ViewUtils.setClickListener(itemView) {
            val item = (binding as ChildFilterV4PriceItemBinding).item ?: return@setClickListener
            // Failures thrown by the view model are ignored
            if (viewModel is CoordiPriceFilterFragmentViewModel) {
                runCatching { viewModel.onPriceClick(item) }
            } else if (viewModel is ProductPriceFilterFragmentViewModel) {
                // Null or any other view model type leaves the tap unhandled, and the item is read
                // from the binding when tapped, so it matches the latest bind.
                runCatching { viewModel.onPriceClick(item) }
            }
        }
    }

    override fun onBindView(item: Any) {
        (binding as ChildFilterV4PriceItemBinding).setVariable(28, item)
    }
}
