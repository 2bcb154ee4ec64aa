/*
 * Shows an empty row in the v4 filter list, inflated from child_filter_v4_empty_item, with no
 * click handling; binding only passes the item to the layout.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ChildFilterV4EmptyItemBinding

class ChildFilterV4EmptyItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.child_filter_v4_empty_item) {

    override fun onBindView(item: Any) {
        (binding as ChildFilterV4EmptyItemBinding).setVariable(BR.item, item)
    }
}
