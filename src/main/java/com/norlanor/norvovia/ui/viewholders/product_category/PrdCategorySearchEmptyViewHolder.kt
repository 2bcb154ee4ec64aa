/*
 * Inflates the empty-search layout and binds nothing, so any item passed to onBindView is ignored.
 */
package com.norlanor.norvovia.ui.viewholders.product_category

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R

class PrdCategorySearchEmptyViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.prd_category_search_empty) {
    override fun onBindView(item: Any) {

    }
}
