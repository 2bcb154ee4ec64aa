package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import uf.LayoutIds
import yf.ClosetMoreProductListSelectCombinationBinding

/**
 * This holder has no click handling. It only binds each item under variable 28, like the other
 * closet holders.
 */
class ClosetMoreProductListSelectCombinationViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(parent, LayoutIds.closetMoreProductListSelectCombination) {

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetMoreProductListSelectCombinationBinding).setVariable(28, item)
    }
}
