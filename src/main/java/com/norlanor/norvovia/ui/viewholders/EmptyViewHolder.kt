/*
 * Generic empty row: inflates item_empty and hands the bound item, of any type, to the layout's
 * item variable. The cast assumes the base class inflated that layout.
 */
package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.EmptyBinding

class EmptyViewHolder(parent: ViewGroup): BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_empty) {

    override fun onBindView(item: Any) {
        (binding as EmptyBinding).apply {
            setVariable(BR.item, item)
        }
    }
}
