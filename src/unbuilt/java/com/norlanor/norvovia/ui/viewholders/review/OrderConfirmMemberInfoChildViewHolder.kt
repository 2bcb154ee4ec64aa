package com.norlanor.norvovia.ui.viewholders.review

import android.view.ViewGroup

import com.norlanor.norvovia.base.BaseViewHolder2

import databinding.OrderConfirmMemberInfoBinding

import res.LayoutIds

class OrderConfirmMemberInfoChildViewHolder(parent: ViewGroup) : BaseViewHolder2(parent, LayoutIds.item_order_confirm_member_info_child) {
    /**
     * Only binds the item; it has no click handling or payload refresh.
     */
    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        (binding as OrderConfirmMemberInfoBinding).setVariable(28, item)
    }

}
