/*
 * Shows a shimmer placeholder row using the horizontal type-8 product layout, binding each item,
 * untyped, to the layout's model variable; nothing else runs here.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ItemShimmerProductHorizontalType8Binding
import com.norlanor.norvovia.R

class ShimmerProductHorizontalType8ViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ItemShimmerProductHorizontalType8Binding>(parent, R.layout.shimmer_product_horizontal_type8) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }
}
