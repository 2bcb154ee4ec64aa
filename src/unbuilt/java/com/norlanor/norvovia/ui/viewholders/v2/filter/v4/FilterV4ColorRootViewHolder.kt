/*
 * Builds the color section root of the v4 filter list and lays out its inner RecyclerView with a
 * flexbox manager that packs children from the start edge. When the manager reports a position
 * change, the holder marks the bound item as expanded, sets the item's height from that position
 * and rebinds the layout. The view model reaches the layout only if it is one of the two color
 * filter view models.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.google.android.flexbox.JustifyContent
import com.norvovia.view.layoutmanager.SafeFlexboxLayoutManager
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_filter.CoordiColorFilterFragmentViewModel
import com.norlanor.norvovia.ui.product_filter.ProductColorFilterFragmentViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.FilterV4ColorRootBinding

class FilterV4ColorRootViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.filter_v4_color_root) {

    /**
     * Created lazily on its first use in init, so the RecyclerView and setListener receive the
     * same instance.
     */
    private val layoutManager: SafeFlexboxLayoutManager by lazy {
        val context = itemView.context
        SafeFlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.FLEX_START
        }
    }

    init {
        setLifecycleOwner()
        (binding as FilterV4ColorRootBinding).recyclerView.layoutManager = layoutManager
        layoutManager.setListener(object : SafeFlexboxLayoutManager.PositionListener {
            override fun onPositionChanged(position: Int, count: Int, label: String?) {
                val item = (binding as FilterV4ColorRootBinding).item
                if (item != null) {
                    // The height is 47 dp times position, with a floor of one row: position 3
                    // gives three rows of 47 dp, while 0 or a negative position still gives one
                    // row.
                    val height = ViewUtils.dpToPx(47) * 1.coerceAtLeast(position)
                    item.isExpanded = true
                    item.height = height
                    (binding as FilterV4ColorRootBinding).invalidateAll()
                }
            }
        })
        if (viewModel is CoordiColorFilterFragmentViewModel) {
            (binding as FilterV4ColorRootBinding).setVariable(59, viewModel)
        } else if (viewModel is ProductColorFilterFragmentViewModel) {
            (binding as FilterV4ColorRootBinding).setVariable(59, viewModel)
        }
    }

    override fun onBindView(item: Any) {
        (binding as FilterV4ColorRootBinding).setVariable(28, item)
    }
}
