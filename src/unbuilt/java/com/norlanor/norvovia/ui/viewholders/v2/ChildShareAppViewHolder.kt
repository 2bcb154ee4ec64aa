/*
 * Shows one share-target row. The layout gets the app's PackageManager once at construction and
 * each item at bind time. A click logs and then passes the bound item to shareItem, but only when
 * the supplied view model is a SharedBottomSheetFragmentViewModel.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import bs.Logger
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.share.SharedBottomSheetFragmentViewModel
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildShareAppBinding

class ChildShareAppViewHolder(parent: ViewGroup, viewModel: ViewModel) :
    BaseViewHolder2<ChildShareAppBinding>(parent, LayoutIds.i5) {

    init {
        // Set once in init because the PackageManager does not change per item, unlike the item
        // variable set in onBindView.
        binding.setVariable(BR.packageManager, itemView.context.packageManager)
        itemView.setOnClick {
            binding.item?.let {
                runCatching {
                    Logger.log("onClick")
                    // Any other ViewModel type makes the click a log-only no-op.
                    if (viewModel is SharedBottomSheetFragmentViewModel) {
                        viewModel.shareItem(it)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
