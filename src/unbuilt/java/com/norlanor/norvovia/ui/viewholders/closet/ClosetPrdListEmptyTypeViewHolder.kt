package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import uf.LayoutIds
import yf.ClosetPrdListEmptyTypeBinding

/**
 * This holder for an empty product list only binds the item and adds no click handling.
 */
class ClosetPrdListEmptyTypeViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(parent, LayoutIds.closetPrdListEmptyType) {
    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetPrdListEmptyTypeBinding).setVariable(28, item)
    }
}
