/*
 * A Material Chip set up as a checkable toggle with its close and check icons hidden and a fixed
 * text appearance and corner radius. It re-applies setNorvoviaChipBackground whenever its checked
 * state changes.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.chip.Chip
import com.norlanor.norvovia.R
import com.norlanor.norvovia.setNorvoviaChipBackground

class StyledChip(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Chip(context, attrs, defStyleAttr) {

    init {
        isCheckable = true
        isCloseIconVisible = false
        isCheckedIconVisible = false
        visibility = View.VISIBLE
        setTextAppearance(R.style.ChipTextAppearance)
        setChipCornerRadiusResource(R.dimen.corner_radius_16)
        // A later setOnCheckedChangeListener call replaces this listener and ends the background
        // refresh.
        setOnCheckedChangeListener { _, _ ->
            setNorvoviaChipBackground()
        }
    }
}
