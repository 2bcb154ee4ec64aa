/*
 * Row view holder that inflates the store detail tag layout and hands each bound item to the
 * layout's item binding variable.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.BR

class ChildStoreDetailTagViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, com.norlanor.norvovia.R.layout.child_store_detail_tag) {
    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
