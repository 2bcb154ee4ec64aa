package com.norlanor.norvovia.ui.viewholders.v2.home

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import databinding.HomeCategoryBinding
import resources.LayoutIds

/**
 * parent stays exposed as a property. Any item is bound without a type check.
 */
class HomeCategoryViewHolder(val parent: ViewGroup) :
    BaseViewHolder2(parent, LayoutIds.homeCategory) {
    override fun onBindView(item: Any) {
        (binding as HomeCategoryBinding).setVariable(BR.item, item)
    }

}
