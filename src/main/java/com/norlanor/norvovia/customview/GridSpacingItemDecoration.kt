/*
 * Sets column offsets for a grid of spanCount columns in which each item fills one span, plus
 * edgeSpacing above or below rows.
 */
package com.norlanor.norvovia.customview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val edgeSpacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    constructor(spanCount: Int, spacing: Int, edgeSpacing: Int) : this(spanCount, spacing, edgeSpacing, false)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Falls back to the layout position when the adapter position is unknown.
        val position: Int = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
            ?: parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            // With 3 columns and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30, so each inner gap and both outer edges are 30; the first row also gets a top
            // and every item a bottom.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = edgeSpacing
            }
            outRect.bottom = edgeSpacing
        } else {
            // The same numbers give 0/20, 10/10 and 20/0 here: inner gaps stay 30, outer edges are
            // 0, and top space starts from the second row.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = edgeSpacing
            }
        }
    }
}
