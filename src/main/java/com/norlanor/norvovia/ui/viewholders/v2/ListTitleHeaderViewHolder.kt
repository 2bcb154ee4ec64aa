/*
 * Binds a list title header by passing the item to the layout's item variable. The parent view
 * group is also kept as a public property.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ListTitleHeaderBinding

class ListTitleHeaderViewHolder(
    val parent: ViewGroup
) : BaseViewHolder2<ListTitleHeaderBinding>(
    parent,
    R.layout.list_title_header
) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
