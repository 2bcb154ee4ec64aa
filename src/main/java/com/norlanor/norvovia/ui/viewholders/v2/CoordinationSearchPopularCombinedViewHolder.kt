/*
 * Binds one popular-search row by passing the whole list item to the layout's item binding
 * variable, so the layout expressions decide what is shown from it.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.CoordinationSearchPopularCombinedBinding

class CoordinationSearchPopularCombinedViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<CoordinationSearchPopularCombinedBinding>(parent, R.layout.coordination_search_popular_combined) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
