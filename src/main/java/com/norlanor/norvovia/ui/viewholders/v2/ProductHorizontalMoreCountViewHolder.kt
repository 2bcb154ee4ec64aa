/*
 * Renders the horizontal product list's more-count cell, writing each bound item into the layout's
 * item variable.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ProductHorizontalMoreCountBinding

class ProductHorizontalMoreCountViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.product_horizontal_more_count) {
    init {
        itemView.setOnClick { v ->
            val item = (binding as ProductHorizontalMoreCountBinding).item
        }
    }

    /**
     * The click listener reads the item back from the binding, so it always sees the item from the
     * latest bind.
     */
    override fun onBindView(item: Any) {
        (binding as ProductHorizontalMoreCountBinding).setVariable(BR.item, item)
    }
}
