package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import mf.setOnClick
import uf.LayoutIds
import yf.PopularCombinedCoordiItemBinding

class PopularCombinedCoordiItemViewHolder(
    parent: ViewGroup
): BaseViewHolder2(parent, LayoutIds.POPULAR_COMBINED_COORDI_ITEM) {
    init {
        bindingRequestManager()

        itemView.setOnClick {
            val item = (binding as PopularCombinedCoordiItemBinding).item
        }
    }

    override fun onBindView(item: Any) {

    }
}
