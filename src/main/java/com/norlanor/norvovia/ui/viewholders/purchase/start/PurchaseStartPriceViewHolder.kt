/*
 * Shows a price row through data binding. A payload equal to the bound model makes invalidateAll
 * re-evaluate every binding expression so changed values appear, and non-matching payloads are
 * ignored.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import qh.PriceModel
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PurchaseStartPriceBinding

class PurchaseStartPriceViewHolder(parent: ViewGroup) : BaseViewHolder2<PurchaseStartPriceBinding>(parent, R.layout.view_purchase_start_price) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val m = binding.model ?: return
        payloads.firstOrNull { it is PriceModel && it == m }?.apply {
            binding.invalidateAll()
        }
    }
}
