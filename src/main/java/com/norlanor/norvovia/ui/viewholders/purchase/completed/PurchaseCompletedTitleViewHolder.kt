/*
 * Binds the title row of the purchase completed screen; the item goes unchanged into the layout's
 * model variable, and the layout decides what appears.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.completed

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.PurchaseCompletedTitleBinding

class PurchaseCompletedTitleViewHolder(parent: ViewGroup) : BaseViewHolder2<PurchaseCompletedTitleBinding>(parent, R.layout.purchase_completed_title) {
    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
