/*
 * Binds a home list-header item by handing it to the layout's data-binding variable item, so the
 * layout's own expressions render it.
 */
package com.norlanor.norvovia.ui.viewholders.v2.home

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ItemHomeMdListHeaderBinding
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class HomeMdListHeaderViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_home_md_list_header) {

    /**
     * The cast assumes binding was generated from item_home_md_list_header; any item type is
     * passed through unchecked.
     */
    override fun onBindView(item: Any) {
        (binding as ItemHomeMdListHeaderBinding).run {
            // 28: data binding variable id
            setVariable(BR.item, item)
        }
    }
}
