/*
 * Binds a basket header row by passing the adapter's item, whatever its type, to the layout's
 * data-binding item variable; it keeps no state and handles no clicks.
 */
package com.norlanor.norvovia.ui.viewholders.v2.basket

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.BasketHeaderBinding

class BasketHeaderItemViewHolder(parent: ViewGroup) :
    BaseViewHolder2<BasketHeaderBinding>(parent, R.layout.r3) {

    override fun onBindView(item: Any) {
        // data-binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }
}
