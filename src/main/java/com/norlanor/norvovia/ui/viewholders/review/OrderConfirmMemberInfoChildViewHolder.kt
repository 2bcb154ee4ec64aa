/*
 * Child view holder that inflates item_order_confirm_member_info_child and sets each bound item as
 * the layout's item variable, so all rendering is left to the layout's binding expressions.
 */
package com.norlanor.norvovia.ui.viewholders.review

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup

import com.norlanor.norvovia.base.BaseViewHolder2

import com.norlanor.norvovia.databinding.OrderConfirmMemberInfoBinding

import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class OrderConfirmMemberInfoChildViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_order_confirm_member_info_child) {
    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        (binding as OrderConfirmMemberInfoBinding).setVariable(BR.item, item)
    }

}
