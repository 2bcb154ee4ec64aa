/*
 * Shows a filter detail section whose chips sit in an inner RecyclerView laid out by a flexbox
 * manager. onBindView gives the manager the section's label and binds the section. When the
 * manager later reports a position for that same label, the listener marks the section selected,
 * sets its width from that position and flushes the binding at once. A view model is bound only if
 * it is one of the two color filter view models.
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
import com.norlanor.norvovia.databinding.FilterV4DetailRootBinding
import extensions.dpToPx
import filter.DetailSection
import com.norlanor.norvovia.R.layout as LayoutIds

class FilterV4DetailRootViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null,
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.filter_v4_detail_root) {

    /**
     * Lazy, but first touched in init, so it is built with the holder and kept across every later
     * bind.
     */
    private val layoutManager by lazy {
        SafeFlexboxLayoutManager(itemView.context).apply {
            justifyContent = JustifyContent.FLEX_START
        }
    }

    init {
        setLifecycleOwner()

        (binding as FilterV4DetailRootBinding)
            .recyclerView.layoutManager = layoutManager
        // The label check ignores reports whose label differs from the bound section's, and
        // nothing happens while no item is bound.
        layoutManager.setListener(object : SafeFlexboxLayoutManager.PositionListener {
            override fun onPositionChanged(position: Int, index: Int, label: String?) {
                val item = (binding as FilterV4DetailRootBinding).item
                if (item != null) {
                    if (item.label == label) {
                        // 47dp per step, at least one
                        val totalItemWidth =
                            dpToPx(47) * position.coerceAtLeast(1)
                        item.isSelected = true
                        item.itemWidth = totalItemWidth
                        (binding as FilterV4DetailRootBinding).executePendingBindings()
                    }
                }
            }
        })

        // Any other view model, or null, leaves vm unset.
        when (viewModel) {
            is CoordiColorFilterFragmentViewModel ->
                (binding as FilterV4DetailRootBinding).setVariable(BR.vm, viewModel)
            is ProductColorFilterFragmentViewModel ->
                (binding as FilterV4DetailRootBinding).setVariable(BR.vm, viewModel)
        }
    }

    override fun onBindView(item: Any) {
        // Items that are not DetailSection are ignored, so the previous label and item stay in
        // place.
        if (item is DetailSection) {
            layoutManager.setLabel(item.label)
            (binding as FilterV4DetailRootBinding).setVariable(BR.item, item)
        }
    }
}
