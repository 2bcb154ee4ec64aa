/*
 * Binds a row pairing a title with its contents on the purchase completed screen, passing the item
 * unchanged to the layout's model variable, which decides what is shown.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.completed

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.PurchaseCompletedTitleAndContentsBinding

class PurchaseCompletedTitleAndContentsViewHolder(parent: ViewGroup) : BaseViewHolder2<PurchaseCompletedTitleAndContentsBinding>(parent, R.layout.purchase_completed_title_and_contents) {
    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
