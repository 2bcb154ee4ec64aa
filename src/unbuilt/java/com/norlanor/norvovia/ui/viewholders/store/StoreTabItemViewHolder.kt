/*
 * Binds a store tab item into its data-binding layout and sends taps on the row to the view model
 * that was passed in. A ChildStoreFragmentViewModel gets the item's category, and a
 * StoreRankDetailActivityViewModel gets the item itself. Any other view model, or null, ignores
 * the tap. A tap before an item is bound does nothing.
 */
package com.norlanor.norvovia.ui.viewholders.store

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_home.ChildStoreFragmentViewModel
import com.norlanor.norvovia.ui.store_rank.StoreRankDetailActivityViewModel
import com.norlanor.norvovia.databinding.StoreTabItemBinding
import com.norlanor.norvovia.onClick as setClickListener
import rankgroup.RankGroupModel
import com.norlanor.norvovia.R.layout as LayoutIds

class StoreTabItemViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_store_tab) {
    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val myItem = (binding as StoreTabItemBinding).item ?: return
        // The match uses equals, so an equal but separate RankGroupModel instance also triggers a
        // refresh; payloads of other types are ignored.
        val payloadsMatch = payloads.find { it is RankGroupModel && it == myItem }
        if (payloadsMatch != null) {
            binding.executePendingBindings()
        }
    }

    init {
        setLifecycleOwner()
        binding.root.setClickListener {
            val item = (binding as StoreTabItemBinding).item ?: return@setClickListener

            // Exceptions thrown by either view model call are caught and dropped.
            runCatching {
                when (viewModel) {
                    is ChildStoreFragmentViewModel -> viewModel.updateCategory(item.category, false)
                    is StoreRankDetailActivityViewModel -> viewModel.selectRankGroup(item)
                    else -> Unit
                }
            }
        }
    }
}
