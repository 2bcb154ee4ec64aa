/*
 * Draws a spacer row whose height and background colour come from a ClosetSpacerItem. Each bind
 * adjusts the recycled view in place and skips any change it already has.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R
import uh.ClosetSpacerItem
import com.norlanor.norvovia.databinding.HorizontalDividerBinding

class HorizontalDividerViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<HorizontalDividerBinding>(parent, R.layout.horizontal_divider) {

    private fun changeHeight(item: ClosetSpacerItem) {
        // Only re-lays out when the height differs, since a recycled holder may already have the
        // right size.
        if (binding.root.layoutParams.height != item.height)
            ViewUtils.setHeight(binding.root, item.height)
    }

    private fun changeBgColor(item: ClosetSpacerItem) {
        // With no background yet, a colour is set. An existing ColorDrawable is recoloured only if
        // its colour differs, and any other background type is left as it is.
        if (binding.root.background == null) {
            binding.root.setBackgroundColor(item.color)
            return
        }

        (binding.root.background as? ColorDrawable)?.also {
            if (it.color != item.color) it.color = item.color
        }

    }

    override fun onBindView(item: Any) {
        if (item !is ClosetSpacerItem) return
        changeHeight(item)
        changeBgColor(item)
    }
}
