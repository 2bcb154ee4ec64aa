/*
 * Shows point history entries as a SectionAdapter in which every row, whatever its section, uses
 * item_point_history and a PointHistoryItemHolder.
 */
package com.norlanor.norvovia.view_pay.adapters

import android.view.View

import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter.Position
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_pay.adapter.item.PointHistoryItemHolder

class PointHistoryAdapter : SectionAdapter() {

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<out BasePresenter<out ActivityLifecycleProvider>> {
        // viewType is ignored because getSectionItemViewType returns only one layout.
        return PointHistoryItemHolder(view)
    }

    override fun getSectionItemViewType(sectionRow: Position): Int = R.layout.item_point_history
}
