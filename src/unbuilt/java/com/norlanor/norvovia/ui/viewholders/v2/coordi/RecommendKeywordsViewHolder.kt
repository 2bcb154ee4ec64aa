/*
 * Binds a RecommendKeywordsItem into the recommend_keywords layout and sets no click handler. An
 * item of any other type is ignored, and the binding's variable keeps its earlier value.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coordi

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.RecommendKeywordsBinding
import items.RecommendKeywordsItem
import com.norlanor.norvovia.R.layout as LayoutIds

class RecommendKeywordsViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.recommend_keywords) {

    override fun onBindView(item: Any) {
        (item as? RecommendKeywordsItem)?.run {
            // 28 is the binding variable id of the bound item
            getBinding<RecommendKeywordsBinding>().setVariable(28, this)
        }
    }
}
