/*
 * Item view holder for the title row on the purchase-start screen, inflating
 * item_purchase_start_title and setting each bound item as the layout's item variable so the
 * layout's binding expressions render it.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup

import com.norlanor.norvovia.base.BaseViewHolder2

import com.norlanor.norvovia.databinding.PurchaseStartTitleBinding

import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class PurchaseStartTitleViewHolder(
    parent: ViewGroup,
): BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_purchase_start_title) {

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        (binding as PurchaseStartTitleBinding).setVariable(BR.item, item)
    }
}
