/*
 * Shows every section row as a store item, always with StoreItemHolder and one fixed layout.
 */
package com.norlanor.norvovia.view_search.adapter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_search.adapter.item.StoreItemHolder

class StoreAdapter : SectionAdapter() {
    override fun createViewHolder(
        viewType: Int,
        view: View
    ): BaseViewHolder<*> {
        return StoreItemHolder(view)
    }

    /**
     * The position is never read, so every row shares this one view type.
     */
    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return R.layout.item_store
    }
}
