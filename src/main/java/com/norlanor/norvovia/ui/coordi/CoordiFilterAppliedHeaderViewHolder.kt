/*
 * Binds any item to the applied-filter header layout by setting it as the data-binding item
 * variable. The generic binding is cast to CoordiFilterAppliedHeaderBinding, so the layout must
 * produce that binding class.
 */
package com.norlanor.norvovia.ui.coordi

import com.norlanor.norvovia.BR
import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.CoordiFilterAppliedHeaderBinding

class CoordiFilterAppliedHeaderViewHolder(parent: ViewGroup):BaseViewHolder2<ViewDataBinding>(parent, R.layout.view_coordi_filter_applied_header) {
    override fun onBindView(item: Any) {
        // data binding variable id
        (binding as CoordiFilterAppliedHeaderBinding).setVariable(BR.item,item)
    }
}
