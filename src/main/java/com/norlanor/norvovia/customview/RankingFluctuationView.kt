/*
 * Text view that shows how far a rank moved, as a number beside an up, down or flat icon, with the
 * selected state marking upward moves.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.manager.DisplayUtil
import kotlin.math.abs

class RankingFluctuationView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr){

    init {
        setGravity(Gravity.CENTER_VERTICAL)
        compoundDrawablePadding = DisplayUtil.dpToPx(context,3f)
    }

    fun updateRankChange(prevRank: Int, rank: Int){
        // A smaller rank number counts as a rise: prevRank 5 and rank 2 give changeRank 3, which
        // is shown as an upward move.
        val changeRank = prevRank - rank
        setRanking(changeRank)
    }

    fun setRanking(changeRank: Int) {
        when {
            changeRank > 0 -> {
                text = changeRank.toString()
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ranking_up_5x4, 0, 0, 0)
                isSelected = true
            }
            changeRank < 0 -> {
                // Only the size is shown, so changeRank -3 displays "3" next to the down icon.
                text = abs(changeRank).toString()
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ranking_down_5x4, 0, 0, 0)
                isSelected = false
            }
            else -> {
                // With no change the text is cleared, and isSelected keeps whatever the previous
                // call set.
                text = null
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ranking_none_10x1, 0, 0, 0)
            }
        }
    }
}
