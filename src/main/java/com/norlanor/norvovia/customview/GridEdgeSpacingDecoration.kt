/*
 * Gives each RecyclerView item half of spacing on each side judged to face a neighbour and none on
 * outer-edge sides, so two neighbours together leave one full spacing. For each item,
 * getItemOffsets refreshes the shared flag fields through updateState and asks the four needs*
 * functions which sides face a neighbour. It then moves those answers onto physical sides for
 * reversed and RTL layouts. Grids are judged by span index and by whether span sizes summed from
 * either end of the list fit in one row.
 */
package com.norlanor.norvovia.customview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * State fields are overwritten on every getItemOffsets() call. Grid fields are only updated and read when the
 * manager is a GridLayoutManager.
 */
class GridEdgeSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        /**
         * Set from canScrollHorizontally and canScrollVertically; a manager that scrolls neither
         * way leaves both false, and its items get no spacing.
         */
        private var isVertical: Boolean = false
        private var isHorizontal: Boolean = false
        private var isFirstItem: Boolean = false
        private var isLastItem: Boolean = false

        private var isGrid: Boolean = false
        /**
         * Span index is the column in a vertical grid and the row in a horizontal one, so these
         * two flags describe the cross axis.
         */
        private var isFirstInSpan: Boolean = false
        private var isLastInSpan: Boolean = false
        private var isFirstRow: Boolean = false
        private var isLastRow: Boolean = false

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.setEmpty()

            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            val layoutManager = parent.layoutManager!!
            updateState(parent, adapterPosition, layoutManager)

            var spacingRight: Boolean = needsRightSpacing()
            var spacingLeft: Boolean = needsLeftSpacing()
            var spacingTop: Boolean = needsTopSpacing()
            var spacingBottom: Boolean = needsBottomSpacing()

            // Map the computed offsets onto the actual sides depending on direction and orientation
            if (isReversed(layoutManager, isHorizontal)) {
                // Reversed vertical lists swap both pairs. A reversed horizontal list keeps the
                // raw values because its first item sits at the right, so with spacing 16 that
                // item gets right 0.
                if (!isHorizontal) {
                    val temp = spacingRight
                    spacingRight = spacingLeft
                    spacingLeft = temp
                    val temp2 = spacingBottom
                    spacingBottom = spacingTop
                    spacingTop = temp2
                }
            } else {
                // Unreversed lists swap only left and right: in a horizontal LTR list with spacing
                // 16, the first item gets left 0 and, unless it is also last, right 8.
                spacingRight = spacingLeft
                spacingLeft = needsRightSpacing()
            }

            // Integer division: spacing 15 gives 7 per side and a 14 px gap between neighbours.
            val spacingVertical = spacing / 2
            outRect.right = if (spacingRight) spacingVertical else 0
            outRect.left = if (spacingLeft) spacingVertical else 0
            outRect.top = if (spacingTop) spacingVertical else 0
            outRect.bottom = if (spacingBottom) spacingVertical else 0
        }

        private fun updateState(view: RecyclerView, adapterPosition: Int, layoutManager: RecyclerView.LayoutManager) {
            val adapter = view.adapter
            val adapterItemCount = adapter?.itemCount ?: 0

            isFirstItem = adapterPosition == 0
            isLastItem = adapterPosition == adapterItemCount - 1

            isHorizontal = layoutManager.canScrollHorizontally()
            isVertical = layoutManager.canScrollVertically()

            isGrid = layoutManager is GridLayoutManager
            if (isGrid) {
                val gridLayoutManager = layoutManager as GridLayoutManager
                val spanSizeLookup = gridLayoutManager.spanSizeLookup
                val spanSize = spanSizeLookup.getSpanSize(adapterPosition)
                val columnCount = gridLayoutManager.spanCount
                val spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, columnCount)

                isFirstInSpan = spanIndex == 0
                isLastInSpan = spanIndex + spanSize == columnCount
                isFirstRow = computeFirstRow(adapterPosition, spanSizeLookup, columnCount)
                // An item counted in the first row is never marked as last row.
                isLastRow = !isFirstRow && computeLastRow(adapterPosition, adapterItemCount, spanSizeLookup, columnCount)
            }
        }

        /**
         * Sums span sizes from the last item back to adapterPosition and returns true if they fit
         * in one row. With 6 single-span items in 3 columns, position 3 sums to 3 and is last row,
         * while position 2 reaches 4 and is not.
         */
        private fun computeLastRow(
            adapterPosition: Int,
            adapterItemCount: Int,
            spanSizeLookup: GridLayoutManager.SpanSizeLookup,
            columnCount: Int
        ): Boolean {
            var lastItemSpanSize = 0
            var adjPosition = adapterItemCount - 1
            while (adjPosition >= adapterPosition) {
                lastItemSpanSize += spanSizeLookup.getSpanSize(adjPosition)
                if (lastItemSpanSize > columnCount) {
                    return false
                } else if (adjPosition == adapterPosition) {
                    return true
                }
                adjPosition--
            }
            return true
        }

        /**
         * True when span sizes from position 0 up to adapterPosition total at most columnCount;
         * sizes 2,1,1 in 3 columns put position 1 in the first row and position 2 outside it.
         */
        private fun computeFirstRow(
            adapterPosition: Int,
            spanSizeLookup: GridLayoutManager.SpanSizeLookup,
            columnCount: Int
        ): Boolean {
            if (adapterPosition >= 0) {
                var firstItemSpanSize = 0
                var adjPosition = 0
                while (true) {
                    firstItemSpanSize += spanSizeLookup.getSpanSize(adjPosition)
                    if (firstItemSpanSize > columnCount) {
                        return false
                    } else if (adjPosition == adapterPosition) {
                        return true
                    }
                    adjPosition++
                }
            }
            return true
        }

        /**
         * reverseLayout is read only from LinearLayoutManager and its subclasses,
         * GridLayoutManager included.
         */
        private fun isReversed(layoutManager: RecyclerView.LayoutManager, isHorizontal: Boolean): Boolean {
            val isLinearLayoutManager = layoutManager is LinearLayoutManager
            val isReverse = isLinearLayoutManager && (layoutManager as LinearLayoutManager).reverseLayout
            val isRtl: Boolean = layoutManager.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // A horizontal layout whose layoutDirection equals LAYOUT_DIRECTION_RTL inverts the reverse flag.
            return if (isHorizontal && isRtl) !isReverse else isReverse
        }

        /**
         * Each side is off at the outer edge of the list. Left and right here are before the
         * direction mapping in getItemOffsets().
         */
        private fun needsBottomSpacing() = if (isGrid) {
            (isHorizontal && !isLastInSpan) || (isVertical && !isLastRow)
        } else {
            (isVertical && !isLastItem)
        }

        /**
         * Keyed on being first (row, span or item), so it answers for the start side before the
         * mapping in getItemOffsets.
         */
        private fun needsRightSpacing() = when {
            isGrid -> (isHorizontal && !isFirstRow) || (isVertical && !isFirstInSpan)
            else -> isHorizontal && !isFirstItem
        }

        private fun needsLeftSpacing() = when {
            isGrid -> (isHorizontal && !isLastRow) || (isVertical && !isLastInSpan)
            else -> isHorizontal && !isLastItem
        }

        private fun needsTopSpacing() = when {
            isGrid -> (isHorizontal && !isFirstInSpan) || (isVertical && !isFirstRow)
            else -> isVertical && !isFirstItem
        }
    }
