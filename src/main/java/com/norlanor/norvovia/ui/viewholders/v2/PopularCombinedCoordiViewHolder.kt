/*
 * Holds the popular combined coordi section, inflating its layout through the base holder and
 * calling bindingRequestManager once per holder during construction.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R

class PopularCombinedCoordiViewHolder(
    parent: ViewGroup
): BaseViewHolder2<ViewDataBinding>(parent, R.layout.popular_combined_coordi) {
    init {
        bindingRequestManager()

    }

    override fun onBindView(item: Any) {
    }
}
