/*
 * A RecyclerView row for one curation filter chip. Clicking the row passes the bound filter to the
 * listener, but only when that filter is not already selected. A full bind stores the item in the
 * binding. A payload bind redraws only when a payload carries the same id as the bound item.
 */
package com.norlanor.norvovia.ui.viewholders.home

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import curation.ChildCurationFilterItem
import com.norlanor.norvovia.databinding.ChildHomeCurationSelectionBinding
import com.norlanor.norvovia.onClick as setDebouncedClickListener
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class ChildHomeCurationSelectionViewHolder(parent: ViewGroup, private val listener: OnFilterClickListener) :
    BaseViewHolder2<ChildHomeCurationSelectionBinding>(parent, R.layout.child_home_curation_selection) {

    init {
        itemView.setDebouncedClickListener {
            // Clicks that arrive before the first bind have no item and are dropped.
            val item = binding.item ?: return@setDebouncedClickListener
            // an already selected filter is not clicked again
            if (item.isSelected) return@setDebouncedClickListener
            listener.onFilterClick(item)
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

    /**
     * Finds the first ChildCurationFilterItem payload whose id matches the bound item, rebinds
     * with it, and stops. Exceptions are swallowed by runCatching. If nothing is bound or no
     * payload matches, the row is left unchanged.
     */
    fun onBindView(payloads: List<Any>) {
        binding.item
            ?.apply {
                runCatching {
                    payloads.forEach {
                        // `id` here is the bound item's id, read through the apply receiver.
                        if (it is ChildCurationFilterItem && it.id == id) {
                            onBindView(it)
                            // This returns from the whole method, so later matching payloads are
                            // never applied.
                            return
                        }
                    }
                }
            }
    }

    interface OnFilterClickListener {
        fun onFilterClick(item: ChildCurationFilterItem)
    }
}
