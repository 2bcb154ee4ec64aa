/*
 * Binds the price row of the purchase completed screen by handing the item unchanged to the
 * layout's model variable, leaving formatting and display to the layout.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.completed

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.PurchaseCompletedPriceBinding

class PurchaseCompletedPriceViewHolder(parent: ViewGroup) : BaseViewHolder2<PurchaseCompletedPriceBinding>(parent, R.layout.purchase_completed_price) {
    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
