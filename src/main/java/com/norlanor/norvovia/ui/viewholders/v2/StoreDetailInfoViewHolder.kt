/*
 * Inflates the store detail info layout and hands each bound item, untyped, to its model variable;
 * the holder keeps no state of its own.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ItemStoreDetailInfoBinding
import com.norlanor.norvovia.R

class StoreDetailInfoViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ItemStoreDetailInfoBinding>(parent, R.layout.store_detail_info) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
