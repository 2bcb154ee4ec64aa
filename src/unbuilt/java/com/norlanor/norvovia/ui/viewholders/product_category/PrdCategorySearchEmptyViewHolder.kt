package com.norlanor.norvovia.ui.viewholders.product_category

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import res.LayoutIds

class PrdCategorySearchEmptyViewHolder(parent: ViewGroup) :
    BaseViewHolder2(parent, LayoutIds.prdCategorySearchEmpty) {
    /**
     * Nothing is bound here, so any item passed in is ignored and the layout shows as-is.
     */
    override fun onBindView(item: Any) {

    }
}
