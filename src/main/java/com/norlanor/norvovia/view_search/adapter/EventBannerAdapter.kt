/*
 * Shows every row in every section as an event banner, always using the same layout and
 * EventBannerItemHolder, whatever the position.
 */
package com.norlanor.norvovia.view_search.adapter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_search.adapter.item.EventBannerItemHolder

class EventBannerAdapter : SectionAdapter() {

    override fun createViewHolder(
        viewType: Int,
        view: View
    ): BaseViewHolder<*> {
        return EventBannerItemHolder(view)
    }

    /**
     * The row position is ignored; the layout id also serves as the single view type.
     */
    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return R.layout.itemview_event_banner
    }
}
