package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import uf.LayoutIds

class PopularCombinedCoordiViewHolder(
    parent: ViewGroup
): BaseViewHolder2(parent, LayoutIds.POPULAR_COMBINED_COORDI) {
    init {
        bindingRequestManager()

    }

    override fun onBindView(item: Any) {
    }
}
