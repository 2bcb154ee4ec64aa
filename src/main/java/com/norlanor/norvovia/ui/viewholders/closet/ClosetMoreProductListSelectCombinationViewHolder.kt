/*
 * Row holder for the closet_more_product_list_select_combination layout that has no click handling
 * and only pushes each bound item into the binding's item variable, so what the row shows comes
 * from that item.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ClosetMoreProductListSelectCombinationBinding

class ClosetMoreProductListSelectCombinationViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.closet_more_product_list_select_combination) {

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetMoreProductListSelectCombinationBinding).setVariable(BR.item, item)
    }
}
