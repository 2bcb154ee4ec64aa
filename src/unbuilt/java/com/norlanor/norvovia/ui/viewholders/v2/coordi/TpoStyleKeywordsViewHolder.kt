/*
 * Binds a TpoStyleKeywordsItem into the tpo_style_keywords layout with no click handling of its
 * own. Other item types are ignored, and the bound variable keeps its earlier value.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coordi

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.TpoStyleKeywordsBinding
import items.TpoStyleKeywordsItem
import com.norlanor.norvovia.R.layout as LayoutIds

class TpoStyleKeywordsViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.tpo_style_keywords) {

    override fun onBindView(item: Any) {
        (item as? TpoStyleKeywordsItem)?.run {
            // 28 is the binding variable id of the bound item
            getBinding<TpoStyleKeywordsBinding>().setVariable(28, this)
        }
    }
}
