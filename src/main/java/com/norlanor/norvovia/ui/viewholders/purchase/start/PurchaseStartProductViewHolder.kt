/*
 * Binds a product row through data binding and calls bindingRequestManager once at construction. A
 * payload equal to the bound model triggers invalidateAll so every binding expression is
 * re-evaluated.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import qh.ProductModel
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PurchaseStartProductBinding

class PurchaseStartProductViewHolder(parent: ViewGroup) : BaseViewHolder2<PurchaseStartProductBinding>(parent, R.layout.view_purchase_start_product) {
    init {
        bindingRequestManager()
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        // Returns early while no model is set, so payloads that arrive before the first bind do
        // nothing.
        val m = binding.model ?: return
        payloads.firstOrNull { it is ProductModel && it == m }?.apply {
            binding.invalidateAll()
        }
    }
}
