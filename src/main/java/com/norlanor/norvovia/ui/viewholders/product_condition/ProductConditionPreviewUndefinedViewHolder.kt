/*
 * Shows a product-condition preview row from product_condition_preview_undefined. The constructor
 * routes taps on clReSettingFilter to showProductConditionFilter, and each bind passes the
 * adapter's item to the layout's item variable.
 */
package com.norlanor.norvovia.ui.viewholders.product_condition

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ProductConditionPreviewUndefinedBinding

class ProductConditionPreviewUndefinedViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ProductConditionPreviewUndefinedBinding>(parent, R.layout.product_condition_preview_undefined) {
    init {
        binding.clReSettingFilter.setClickListener { showProductConditionFilter() }
    }

    /**
     * There is no type check here, so any object reaches the layout, and the layout's binding
     * expressions decide how it is read.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

    private fun showProductConditionFilter() {
    }
}
