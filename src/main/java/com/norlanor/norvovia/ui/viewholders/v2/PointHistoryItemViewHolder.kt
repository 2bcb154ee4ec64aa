/*
 * Binds a point history row by passing whatever item it receives into the layout's item variable,
 * leaving all rendering to the layout.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PointHistoryItemBinding

class PointHistoryItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_point_history) {
    override fun onBindView(item: Any) {
        (binding as PointHistoryItemBinding).setVariable(BR.item, item)
    }
}
