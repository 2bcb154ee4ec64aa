/*
 * Shows a product detail's info-contents row by inflating child_product_detail_info_contents and
 * handing each bound item to the layout's item variable, with no click handling.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.info

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ChildProductDetailInfoContentsBinding

class ChildProductDetailInfoContentsViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildProductDetailInfoContentsBinding>(parent, R.layout.child_product_detail_info_contents) {
    /**
     * The item is passed through untyped, so its expected shape is fixed by the layout's binding
     * expressions.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
