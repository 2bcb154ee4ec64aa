/*
 * Displays a best-products list row and sends the last bound item to a ClosetFragmentViewModel
 * when its more button is tapped. Each bind sets binding variable 28, which the listener reads
 * back at click time.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ClosetBodyBestProductsListBinding

class ClosetBodyBestProductsListViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_closet_body_best_products_list) {
    init {
        // Only the more button is clickable.
        ViewUtils.setOnSingleClickListener((binding as ClosetBodyBestProductsListBinding).clMoreButton) {
            (binding as ClosetBodyBestProductsListBinding).item?.let { item ->
                runCatching {
                    // Nothing happens unless the view model is a ClosetFragmentViewModel, and
                    // runCatching drops any exception from onClickMoreProduct.
                    if (viewModel is ClosetFragmentViewModel) {
                        viewModel.onClickMoreProduct(item)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
