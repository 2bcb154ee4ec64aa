package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import mf.setOnClick
import uf.LayoutIds
import uh.FavoriteStoreItem
import yf.ChildFavoriteStoreBinding

class ChildFavoriteStoreViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildFavoriteStoreBinding>(parent, LayoutIds.F4) {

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
