/*
 * Holds one row of the popular combined coordi list, inflating its layout through the base holder
 * and registering a single click listener on the whole row once, at construction, rather than on
 * every bind.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.PopularCombinedCoordiItemBinding

class PopularCombinedCoordiItemViewHolder(
    parent: ViewGroup
): BaseViewHolder2<ViewDataBinding>(parent, R.layout.popular_combined_coordi_item) {
    init {
        bindingRequestManager()

        itemView.setOnClick {
            val item = (binding as PopularCombinedCoordiItemBinding).item
        }
    }

    override fun onBindView(item: Any) {

    }
}
