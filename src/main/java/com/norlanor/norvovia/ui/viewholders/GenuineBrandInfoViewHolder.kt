/*
 * Displays a genuine-brand info row by inflating item_genuine_brand_info and setting the received
 * item as the layout's item variable, so what appears depends entirely on the layout's bindings.
 */
package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.GenuineBrandInfoBinding

class GenuineBrandInfoViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_genuine_brand_info) {

    override fun onBindView(item: Any) {
        (binding as GenuineBrandInfoBinding).apply {
            setVariable(BR.item, item)
        }
    }

}
