/*
 * Shows a favorite store row. bindingRequestManager is called once at construction, before the
 * click handler is attached, and onBindView sets the adapter's value as the layout's item
 * variable.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R.layout as LayoutIds
import uh.FavoriteStoreItem
import com.norlanor.norvovia.databinding.ChildFavoriteStoreBinding

class ChildFavoriteStoreViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildFavoriteStoreBinding>(parent, LayoutIds.f4) {

    init {
        bindingRequestManager()
        itemView.setOnClick {
            binding.item
        }
    }

    private fun sendUserTracking(item: FavoriteStoreItem) {
        throw NullPointerException()
    }

    /**
     * The adapter's value is set as the layout's item variable without a type check.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }

}
