/*
 * Shows a tappable product category row in the v4 filter list and sends taps to onCategoryClick on
 * the coordi or the product color filter view model, chosen by the view model's runtime type. The
 * item is read from the binding when tapped, so it matches the last onBindView call, and a null
 * item skips the call.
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
import com.norlanor.norvovia.databinding.ChildFilterV4ProductCategoryItemBinding

class ChildFilterV4ProductCategoryItemViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_filter_v4_product_category_item) {

    init {
        setLifecycleOwner()
        ViewUtils.setClickListener(itemView) {
            val item = (binding as ChildFilterV4ProductCategoryItemBinding).item
                ?: return@setClickListener
            // These calls are not wrapped in runCatching, so an exception from onCategoryClick
            // propagates out of the click listener rather than being dropped.
            if (viewModel is CoordiColorFilterFragmentViewModel) {
                viewModel.onCategoryClick(item)
            } else if (viewModel is ProductColorFilterFragmentViewModel) {
                viewModel.onCategoryClick(item)
            }
        }
    }

    override fun onBindView(item: Any) {
        (binding as ChildFilterV4ProductCategoryItemBinding).setVariable(28, item)
    }
}
