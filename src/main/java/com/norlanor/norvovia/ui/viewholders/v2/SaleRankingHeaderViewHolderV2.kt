/*
 * Inflates the sale ranking header layout and binds each item, untyped, to the layout's model
 * variable, with no state or click handling of its own.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ItemSaleRankingHeaderV2Binding
import com.norlanor.norvovia.R

class SaleRankingHeaderViewHolderV2(parent: ViewGroup) :
    BaseViewHolder2<ItemSaleRankingHeaderV2Binding>(parent, R.layout.sale_ranking_header_v2) {
    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
