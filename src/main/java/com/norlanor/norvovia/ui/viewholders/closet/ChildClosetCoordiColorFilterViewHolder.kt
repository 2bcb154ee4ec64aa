/*
 * Shows one color choice in a closet coordi color filter list and reports taps to the filter
 * bottom sheet's view model. The click listener is set once in init and reads the bound item back
 * from the binding at tap time, so a tap before any bind does nothing.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_filter.ClosetCoordiColorFilterBottomSheetViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ChildClosetCoordiColorFilterBinding

class ChildClosetCoordiColorFilterViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_child_closet_coordi_color_filter) {
    init {
        setLifecycleOwner()
        ViewUtils.setOnSingleClickListener(itemView) {
            (binding as ChildClosetCoordiColorFilterBinding).item?.let { item ->
                runCatching {
                    // A view model of any other type, or none, makes the tap a no-op. Any
                    // exception thrown by onColorToggled is caught by runCatching and discarded.
                    if (viewModel is ClosetCoordiColorFilterBottomSheetViewModel) {
                        viewModel.onColorToggled(item)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
