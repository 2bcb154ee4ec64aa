package com.norlanor.norvovia.ui.viewholders.v2.filter.v4

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import layouts.LayoutIds
import bindings.ChildFilterV4EmptyItemBinding

/**
 * Has no click handling and only binds the item to its layout.
 */
class ChildFilterV4EmptyItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(parent, LayoutIds.childFilterV4EmptyItem) {

    override fun onBindView(item: Any) {
        (binding as ChildFilterV4EmptyItemBinding).setVariable(28, item)
    }
}
