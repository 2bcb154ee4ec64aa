package com.norlanor.norvovia.view_search.adapter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_search.adapter.item.StoreRankingItemHolder

/**
 * itemClickPoint is handed unchanged to each StoreRankingItemHolder.
 */
class StoreRankingAdapter(private val itemClickPoint: AnalyticsEvent) : SectionAdapter() {
    override fun createViewHolder(
        viewType: Int,
        view: View
    ): BaseViewHolder<*> {
        return StoreRankingItemHolder(view, itemClickPoint)
    }

    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return R.layout.item_store_ranking
    }

    // Looks up the row of the given store in every section
    fun scrollToStore(storeId: Long) {
        sections.forEach { section ->
            val stores = section.filter { it is Store }
            // Non-Store rows are skipped, but the index passed on counts every row before the match,
            // in any section. It is redrawn once per section holding the id, and never for an unknown id.
            val row = stores.firstOrNull { (it as Store).id == storeId } as Store?
            if(row != null) {
                notifyItemChanged(indexOfItem(row))
            }
        }
    }
}
