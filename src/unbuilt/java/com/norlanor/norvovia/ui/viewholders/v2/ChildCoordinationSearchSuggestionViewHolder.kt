/*
 * Shows a coordination search suggestion. A click logs a COORDI_SEARCH event with the suggestion
 * text to both the analytics and Amplitude managers, then opens search with that text. The bound
 * item comes from onBindView, which stores the adapter's value as the layout's item variable.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import navigation.ProductNavigator
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildCoordinationSearchSuggestionBinding

class ChildCoordinationSearchSuggestionViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildCoordinationSearchSuggestionBinding>(parent, LayoutIds.a4) {

    init {
        itemView.setOnClick {
            // With no item bound, the click does nothing. Inside, it is the clicked view and item
            // is the bound suggestion.
            binding.item?.let { item ->
                runCatching {
                    analyticsManager.logEvent(FAenums.COORDI_SEARCH) {
                        setTextParam(FAenums.PARAM_NAME, item.text)
                        setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_SUGGESTION)
                    }
                    // Amplitude gets the text as PARAM_KEYWORD, while the analytics event uses
                    // PARAM_NAME. Both tag the suggestion point.
                    amplitudeManager.logEvent(FAenums.COORDI_SEARCH) {
                        setTextParam(FAenums.PARAM_KEYWORD, item.text)
                        setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_SUGGESTION)
                    }

                    // Navigation is inside the same runCatching as the logging, so an exception
                    // from either logger stops the search from opening.
                    ProductNavigator.openSearch(it.context, item.text)
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

}
