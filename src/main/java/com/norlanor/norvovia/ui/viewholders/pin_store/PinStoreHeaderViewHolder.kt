/*
 * Renders one header row of the pin store list by handing whatever item it receives to the
 * layout's data binding as its item variable.
 */
package com.norlanor.norvovia.ui.viewholders.pin_store

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PinStoreHeaderBinding

class PinStoreHeaderViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<PinStoreHeaderBinding>(parent, R.layout.pin_store_header) {

    override fun onBindView(item: Any) {
        // 아이템 데이터 바인딩 변수 (id 28)
        binding.setVariable(BR.item, item)
    }
}
