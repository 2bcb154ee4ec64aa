/*
 * Displays a closet header row and sends the most recently bound item to a ClosetFragmentViewModel
 * when its thumbnail is tapped. Binding only sets variable 28. The click handler reads that item
 * back from the binding when tapped, so the holder keeps no item of its own.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildClosetHeaderDefaultTypeBinding

class ChildClosetHeaderDefaultTypeViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_child_closet_header_default_type) {
    init {
        bindingRequestManager()
        setLifecycleOwner()
        // Only the thumbnail is clickable, not the whole row. The item is read from the binding at
        // click time.
        ViewUtils.setOnSingleClickListener((binding as ChildClosetHeaderDefaultTypeBinding).clThumb) {
            (binding as ChildClosetHeaderDefaultTypeBinding).item?.let { item ->
                runCatching {
                    // A null view model or one of another type turns the tap into a no-op, and
                    // runCatching swallows any exception from onSelectedCloset.
                    if (viewModel is ClosetFragmentViewModel) {
                        viewModel.onSelectedCloset(item)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

}
