/*
 * Binds a divider row by passing the item to the layout's item variable. It overrides no payload
 * handler of its own.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PurchaseStartProductDividerBinding

class PurchaseStartProductDividerViewHolder(parent: ViewGroup) : BaseViewHolder2<PurchaseStartProductDividerBinding>(parent, R.layout.view_purchase_start_product_divider) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
