/*
 * Shows one TPO style keyword. A tap sends the keyword taken from the item's nested tpoKeyword to
 * two analytics senders and then opens search with it. onBindView ignores items that are not a
 * TpoStyleKeywordItem, so the click always uses the last matching item bound.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coordi

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.TpoStyleKeywordItemBinding
import items.TpoStyleKeywordItem
import navigation.openSearch
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.onClick as setClickListener
class TpoStyleKeywordItemViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.tpo_style_keyword_item) {

    init {
        bindingRequestManager()
        itemView.setClickListener {
            getBinding<TpoStyleKeywordItemBinding>().item?.let { item ->
                runCatching {
                    getAnalyticsManager().send(FAenums.COORDI_SEARCH) {
                        putString(FAenums.PARAM_NAME, item.tpoKeyword.keyword)
                        putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_SUGGESTION)
                    }
                    getAmplitudeManager().send(FAenums.COORDI_SEARCH) {
                        putString(FAenums.PARAM_KEYWORD, item.tpoKeyword.keyword)
                        putValue(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_SUGGESTION)
                    }
                    it.context.openSearch(item.tpoKeyword.keyword)
                }
            }
        }
    }

    /**
     * Until the first matching bind, the binding's item is null and the click handler does
     * nothing.
     */
    override fun onBindView(item: Any) {
        (item as? TpoStyleKeywordItem)?.run {
            // 28 is the binding variable id of the bound item
            getBinding<TpoStyleKeywordItemBinding>().setVariable(28, this)
        }
    }
}
