/*
 * Row holder for the empty-list layout closet_prd_list_empty_type that does nothing beyond setting
 * each bound item on the binding; onBindView takes a non-null Any, so null never reaches it.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ClosetPrdListEmptyTypeBinding

class ClosetPrdListEmptyTypeViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.closet_prd_list_empty_type) {
    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetPrdListEmptyTypeBinding).setVariable(BR.item, item)
    }
}
