/*
 * Shows a basket horizontal divider row. It inflates the divider layout and passes whatever item
 * it is bound to into the binding's item variable, with no click handling.
 */
package com.norlanor.norvovia.ui.viewholders.basket

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class BasketHorizontalDividerViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_basket_horizontal_divider) {
    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
