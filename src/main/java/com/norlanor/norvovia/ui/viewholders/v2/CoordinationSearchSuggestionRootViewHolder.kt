/*
 * Shows a search-suggestion root row. The item goes unchecked into the layout's item binding
 * variable, so its type only has to suit the layout expressions.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.CoordinationSearchSuggestionRootBinding

class CoordinationSearchSuggestionRootViewHolder(parent: ViewGroup) :
    BaseViewHolder2<CoordinationSearchSuggestionRootBinding>(
        parent,
        R.layout.coordination_search_suggestion_root
    ) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

}
