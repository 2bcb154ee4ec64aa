/*
 * Binds the store title row of the coupon product list: the layout is inflated through
 * BaseViewHolder2, and each bind passes the row object to the layout's item variable; the row has
 * no clicks and no payload override.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.coupon

import android.view.ViewGroup

import com.norlanor.norvovia.base.BaseViewHolder2

import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

import com.norlanor.norvovia.databinding.PurchaseCouponProductStoreTitleBinding

class PurchaseCouponProductStoreTitleViewHolder(parent: ViewGroup) :
    BaseViewHolder2<PurchaseCouponProductStoreTitleBinding>(parent, R.layout.purchase_coupon_product_store_title) {

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }

}
