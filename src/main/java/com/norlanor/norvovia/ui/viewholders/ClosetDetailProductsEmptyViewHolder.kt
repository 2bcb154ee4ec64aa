/*
 * Shows the empty-state row of a closet detail product list. It inflates
 * item_closet_detail_products_empty and passes whatever item it receives to the layout's item
 * variable, so the layout does all the display work.
 */
package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ClosetDetailProductsEmptyBinding

class ClosetDetailProductsEmptyViewHolder(parent: ViewGroup): BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_closet_detail_products_empty) {

    override fun onBindView(item: Any) {
        (binding as ClosetDetailProductsEmptyBinding).apply {
            setVariable(BR.item, item)
        }
    }
}
