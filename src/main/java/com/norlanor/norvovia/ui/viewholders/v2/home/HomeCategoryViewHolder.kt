/*
 * Shows a home category row by handing each bound item to the layout's data binding.
 */
package com.norlanor.norvovia.ui.viewholders.v2.home

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.HomeCategoryBinding
import com.norlanor.norvovia.R

class HomeCategoryViewHolder(val parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.home_category) {
    /**
     * The item is not type-checked, and the cast assumes the inflated layout yields
     * HomeCategoryBinding.
     */
    override fun onBindView(item: Any) {
        (binding as HomeCategoryBinding).setVariable(BR.item, item)
    }

}
