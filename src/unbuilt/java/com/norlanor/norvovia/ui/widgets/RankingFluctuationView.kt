/*
 * Shows a ranking change as a number beside an up, down or unchanged icon, with the sign carried
 * by the icon and the colour instead of the text.
 */
package com.norlanor.norvovia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import shared.ColorResIds
import shared.DrawableRes
import util.DensityUtils

class RankingFluctuationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        // The 3 dp gap sits between the icon and the number.
        compoundDrawablePadding = DensityUtils.dpToPx(context, 3F)
    }

    /**
     * Positive values are accented and selected, and negative values use the negative colour and
     * are unselected. For example, -3 shows "3" with the down icon. Zero clears the text but
     * leaves the colour and selection state from the previous call. Math.abs(Int.MIN_VALUE) stays
     * negative, so that one input shows a minus sign.
     */
    fun setRanking(ranking: Int) {
        when {
            ranking > 0 -> {
                text = ranking.toString()
                setCompoundDrawablesWithIntrinsicBounds(DrawableRes.iconRankingUp, 0, 0, 0)
                setTextColor(context.getColor(ColorResIds.colorTextAccent))
                isSelected = true
            }
            ranking < 0 -> {
                text = Math.abs(ranking).toString()
                setCompoundDrawablesWithIntrinsicBounds(DrawableRes.iconRankingDown, 0, 0, 0)
                setTextColor(context.getColor(ColorResIds.colorTextNegative))
                isSelected = false
            }
            else -> {
                text = null
                setCompoundDrawablesWithIntrinsicBounds(DrawableRes.iconRankingSame, 0, 0, 0)
            }
        }
    }
}
