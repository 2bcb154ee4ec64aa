package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import uf.LayoutIds
import yf.PointHistoryItemBinding

/**
 * Display-only row that binds the item and sets no click handling.
 */
class PointHistoryItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(parent, LayoutIds.POINT_HISTORY_ITEM) {
    override fun onBindView(item: Any) {
        (binding as PointHistoryItemBinding).setVariable(28, item)
    }
}
