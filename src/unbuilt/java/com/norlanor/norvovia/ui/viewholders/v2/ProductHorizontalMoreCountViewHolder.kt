package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import mf.setOnClick
import uf.LayoutIds
import yf.ProductHorizontalMoreCountBinding

class ProductHorizontalMoreCountViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(parent, LayoutIds.PRODUCT_HORIZONTAL_MORE_COUNT) {
    init {
        itemView.setOnClick { v ->
            val item = (binding as ProductHorizontalMoreCountBinding).item
        }
    }

    /**
     * setVariable returns false and binds nothing when the layout declares no variable under this
     * id.
     */
    override fun onBindView(item: Any) {
        (binding as ProductHorizontalMoreCountBinding).setVariable(28, item)
    }
}
