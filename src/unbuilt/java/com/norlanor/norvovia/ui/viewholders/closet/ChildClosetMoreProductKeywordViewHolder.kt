/*
 * Shows one keyword tab in the closet detail's more-products list and reports taps to the closet
 * detail root view model. The click listener on the binding root is set once in init and reads the
 * bound item at tap time.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_detail.ClosetDetailRootViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildClosetMoreProductKeywordBinding

class ChildClosetMoreProductKeywordViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_child_closet_more_product_keyword) {
    init {
        setLifecycleOwner()
        ViewUtils.setOnSingleClickListener(binding.root) {
            (binding as ChildClosetMoreProductKeywordBinding).item?.let { item ->
                runCatching {
                    if (viewModel is ClosetDetailRootViewModel) {
                        // The position is read at tap time, so it reflects the holder's current
                        // place in the adapter. It is RecyclerView.NO_POSITION when the holder is
                        // no longer bound.
                        viewModel.onTabSelected(absoluteAdapterPosition, item)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
