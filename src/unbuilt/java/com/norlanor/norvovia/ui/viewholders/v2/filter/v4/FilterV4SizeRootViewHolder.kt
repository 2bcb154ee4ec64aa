/*
 * Shows a size filter section with its chips in an inner RecyclerView under a flexbox manager.
 * Each bind passes the section's label to the manager and binds the section. A later position
 * report carrying that label marks the section selected, resizes it from the reported position and
 * applies the binding immediately. Only the two color filter view models are bound as vm.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.google.android.flexbox.JustifyContent
import com.norvovia.view.layoutmanager.SafeFlexboxLayoutManager
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_filter.CoordiColorFilterFragmentViewModel
import com.norlanor.norvovia.ui.product_filter.ProductColorFilterFragmentViewModel
import com.norlanor.norvovia.databinding.FilterV4SizeRootBinding
import extensions.dpToPx
import filter.FilterV4SizeItem
import com.norlanor.norvovia.R.layout as LayoutIds

class FilterV4SizeRootViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null,
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.filter_v4_size_root) {

    /**
     * Created on first use inside init, so one manager serves the holder for its whole life.
     */
    private val layoutManager by lazy {
        SafeFlexboxLayoutManager(itemView.context).apply {
            justifyContent = JustifyContent.FLEX_START
        }
    }

    init {
        setLifecycleOwner()

        (binding as FilterV4SizeRootBinding)
            .recyclerView.layoutManager = layoutManager
        // Reports for another label, or any report that arrives before an item is bound, change
        // nothing.
        layoutManager.setListener(object : SafeFlexboxLayoutManager.PositionListener {
            override fun onPositionChanged(position: Int, index: Int, label: String?) {
                val item = (binding as FilterV4SizeRootBinding).item
                if (item != null) {
                    if (item.label == label) {
                        // 47dp per step, at least one
                        val totalItemWidth =
                            dpToPx(47) * position.coerceAtLeast(1)
                        item.isSelected = true
                        item.itemWidth = totalItemWidth
                        (binding as FilterV4SizeRootBinding).executePendingBindings()
                    }
                }
            }
        })

        // Other view model types, or null, leave vm unbound.
        when (viewModel) {
            is CoordiColorFilterFragmentViewModel ->
                (binding as FilterV4SizeRootBinding).setVariable(BR.vm, viewModel)
            is ProductColorFilterFragmentViewModel ->
                (binding as FilterV4SizeRootBinding).setVariable(BR.vm, viewModel)
        }
    }

    override fun onBindView(item: Any) {
        // Non-FilterV4SizeItem items are skipped, keeping the earlier label and item.
        if (item is FilterV4SizeItem) {
            layoutManager.setLabel(item.label)
            (binding as FilterV4SizeRootBinding).setVariable(BR.item, item)
        }
    }
}
