package com.norlanor.norvovia.ui.viewholders.v2.coordi

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import databinding.TpoStyleKeywordsBinding
import items.TpoStyleKeywordsItem
import res.LayoutIds

class TpoStyleKeywordsViewHolder(parent: ViewGroup) :
    BaseViewHolder2(parent, LayoutIds.tpo_style_keywords) {

    /**
     * Only TpoStyleKeywordsItem is bound. Any other item leaves the binding's previous value
     * unchanged.
     */
    override fun onBindView(item: Any) {
        (item as? TpoStyleKeywordsItem)?.run {
            // 28 is the binding variable id of the bound item
            getBinding<TpoStyleKeywordsBinding>().setVariable(28, this)
        }
    }
}
