/*
 * Binds a static title row for the coupon product selection list: the BaseViewHolder2 constructor
 * inflates the layout, and onBindView hands each bound object to the layout's item variable, with
 * no click or payload handling of its own.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.coupon

import android.view.ViewGroup

import com.norlanor.norvovia.base.BaseViewHolder2

import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

import com.norlanor.norvovia.databinding.PurchaseCouponProductSelectTitleBinding

class PurchaseCouponProductSelectTitleViewHolder(parent: ViewGroup) :
    BaseViewHolder2<PurchaseCouponProductSelectTitleBinding>(parent, R.layout.purchase_coupon_product_select_title) {

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }
}
