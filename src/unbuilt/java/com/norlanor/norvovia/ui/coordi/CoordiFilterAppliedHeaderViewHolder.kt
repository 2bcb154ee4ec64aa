package com.norlanor.norvovia.ui.coordi

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import uf.LayoutIds
import yf.CoordiFilterAppliedHeaderBinding

class CoordiFilterAppliedHeaderViewHolder(parent: ViewGroup):BaseViewHolder2(parent, LayoutIds.view_coordi_filter_applied_header) {
    override fun onBindView(item: Any) {
        // data binding variable id
        (binding as CoordiFilterAppliedHeaderBinding).setVariable(28,item)
    }
}
