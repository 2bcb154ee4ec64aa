/*
 * Inflates layout b4 as a data-bound row, hands each bound item to the layout's item variable, and
 * registers a click listener on the whole row.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ChildCoordinationSearchPopularCombinedBinding

class ChildCoordinationSearchPopularCombinedViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildCoordinationSearchPopularCombinedBinding>(parent, R.layout.b4) {

    init {
        bindingRequestManager()
        itemView.setOnClick {
            binding.item
        }
    }

    /**
     * The item is untyped; the layout's binding decides how to render it.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

}
