/*
 * Shows a product detail title and message block that a tap on clMore expands or collapses. The
 * state lives in the bound info object's expanded flag, and after every change the binding is
 * invalidated so the layout picks it up.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.info

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ProductDetailInfoTitleAndMessageBinding

class ProductDetailInfoTitleAndMessageViewHolder(parent: ViewGroup) : BaseViewHolder2<ProductDetailInfoTitleAndMessageBinding>(parent, LayoutIds.product_detail_info_title_and_message) {
    init {
        binding.clMore.setClickListener {
            // The view collapses only when expanded is exactly true; a null info or a false flag
            // leads to expandView.
            if ((binding as ProductDetailInfoTitleAndMessageBinding).info?.expanded == true) {
                collapseView()
            } else {
                expandView()
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    private fun collapseView() {
        (binding as ProductDetailInfoTitleAndMessageBinding).info?.expanded = false
        // expanded is set directly on the model, so the binding is invalidated to force the layout
        // to re-evaluate its expressions. This runs even when info is null and no flag was
        // changed.
        binding.invalidateAll()
    }

    private fun expandView() {
        (binding as ProductDetailInfoTitleAndMessageBinding).info?.expanded = true
        binding.invalidateAll()
    }
}
