package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import uf.LayoutIds
import yf.CoordinationSearchPopularCombinedBinding

class CoordinationSearchPopularCombinedViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<CoordinationSearchPopularCombinedBinding>(parent, LayoutIds.coordinationSearchPopularCombined) {

    /**
     * The item goes to the layout binding as-is, with no type check or extra view logic.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
