/*
 * Displays the empty-state row of the external coordi filter list by handing whatever item it
 * receives to the layout's item binding variable; the row gets no click handling.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.coordi.external

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ChildCoordiExternalFilterEmptyBinding

class ChildCoordiExternalFilterEmptyViewHolder(
    parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.child_coordi_external_filter_empty) {
    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ChildCoordiExternalFilterEmptyBinding).setVariable(BR.item, item)
    }
}
