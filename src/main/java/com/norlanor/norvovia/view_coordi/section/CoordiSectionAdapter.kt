/*
 * Supplies CoordiItemHolder rows to the sectioned list and hands each holder the analytics point
 * given to the adapter. It also lets the screen adjust a coordi's like count in place.
 */
package com.norlanor.norvovia.view_coordi.section

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_coordi.adapter.item.CoordiItemHolder

class CoordiSectionAdapter(private val itemClickPoint: AnalyticsEvent) : SectionAdapter() {

    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int = R.layout.item_coordi

    /**
     * viewType is not consulted, since every row uses the same layout.
     */
    override fun createViewHolder(
        viewType: Int,
        view: View
    ): BaseViewHolder<*> =
        CoordiItemHolder(
            view,
            itemClickPoint
        )

    /**
     * 각 section에서 id가 일치하는 Coordi의 likeCounts를 조정한 이후, 해당 position을 업데이트한다.
     * */
    fun updateLikeCount(id: Long, isLiked: Boolean) {
        // Every section is scanned, so a coordi found in several sections is adjusted in each, but
        // only the first match within a section. For example, likeCounts 10 with isLiked true
        // becomes 11, and the rebind shows 11 in the holder's nameTextView.
        sections.forEach { sectionList ->
            val coordi = sectionList.filterIsInstance<Coordi>().find { it.id == id }
            if (coordi != null) {
                if (isLiked) coordi.likeCounts++ else coordi.likeCounts--
                notifyItemChanged(indexOfItem(coordi))
            }
        }
    }
}
