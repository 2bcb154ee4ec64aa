/*
 * Hosts a nested horizontal-or-vertical list of top contents inside one row. Each holder creates
 * its own ItemListAdapter, attaches it to the inner RecyclerView, and observes it. Whenever rows
 * are inserted into or removed from that adapter, the inner list jumps back to position 0. The
 * view model is written into the binding once at construction, and the item is written on each
 * bind, both through raw variable ids.
 */
package com.norlanor.norvovia.ui.viewholders.product_category

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.base.BaseViewHolder2
import adapter.ItemListAdapter
import items.TopContentsItem
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.PrdCategorySearchTopContentsBinding

class PrdCategorySearchTopContentsViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.prd_category_search_top_contents) {


    /**
     * Only insertions and removals reset the scroll; changed or moved ranges fall through to the
     * default no-op handlers.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        // For example, adding 4 rows at position 2 still scrolls to position 0, whatever the
        // range.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Any exception from the scroll is caught and dropped, so an adapter notification
            // never fails because of it.
            try {
                (binding as PrdCategorySearchTopContentsBinding).recyclerView.scrollToPosition(0)
            } catch (e: Exception) {
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            try {
                (binding as PrdCategorySearchTopContentsBinding).recyclerView.scrollToPosition(0)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * One adapter per holder, kept across rebinds, so recycling the holder reuses the same nested
     * list.
     */
    private val itemListAdapter = ItemListAdapter()

    init {
        setLifecycleOwner()
        // 59: binding variable id of the view model
        (binding as PrdCategorySearchTopContentsBinding).setVariable(59, viewModel)

        (binding as PrdCategorySearchTopContentsBinding).recyclerView.adapter = itemListAdapter

        // The adapter is attached before the observer is registered, so every later insert or
        // remove acts on the inner list that shows this adapter.
        itemListAdapter.registerAdapterDataObserver(dataObserver)
    }


    /**
     * The item is stored without a type check.
     */
    override fun onBindView(item: Any) {
        // 28: binding variable id of the item
        (binding as PrdCategorySearchTopContentsBinding).setVariable(28, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val item = (binding as PrdCategorySearchTopContentsBinding).item ?: return

        // executePendingBindings runs only when a TopContentsItem payload equals the bound item.
        val newItem = payloads.find {
            return@find it is TopContentsItem && it == item
        } ?: return

        (binding as PrdCategorySearchTopContentsBinding).executePendingBindings()

    }
}
