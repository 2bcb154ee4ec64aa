/*
 * Shows a coordination image row: each bound item goes to binding variable 28,
 * bindingRequestManager runs once at construction, and like refreshes change nothing.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseCoordinationViewHolder
import com.norlanor.norvovia.databinding.CoordiChildImgTypeBinding

class CoordiChildImgTypeViewHolder(parent: ViewGroup) :
    BaseCoordinationViewHolder<CoordiChildImgTypeBinding>(parent, com.norlanor.norvovia.R.layout.coordi_child_img_type) {

    init {
        bindingRequestManager()
    }

    override fun onBindView(item: Any) {
        // The item is passed on untyped, with no cast or check here.
        binding.setVariable(28, item)
    }

    /**
     * Left empty, so like refreshes change nothing in this holder.
     */
    override fun onRefreshLike() {
    }
}
