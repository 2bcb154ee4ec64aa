/*
 * Inflates the closet_header_recent_type layout as a list row and hands each bound item to its
 * data binding under BR.item; a click on clButton only reads the binding's current state.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ClosetHeaderRecentTypeBinding

class ClosetHeaderRecentTypeViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.closet_header_recent_type) {

    init {
        (binding as ClosetHeaderRecentTypeBinding).clButton.setOnClick {
            (binding as ClosetHeaderRecentTypeBinding).state?.let { closetRecentTypeState ->

            }
        }
    }

    /**
     * The cast relies on the binding having been created from the layout given to the base class.
     */
    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetHeaderRecentTypeBinding).setVariable(BR.item, item)
    }

}
