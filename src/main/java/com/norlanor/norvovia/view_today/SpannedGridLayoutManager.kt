/*
 * Lays out RecyclerView items in a vertically scrolling grid of equal-width columns, where each
 * item may cover several columns and rows. On every layout pass, layoutSpans packs all items into
 * grid cells (spanInfos) and records the first position of each row (rowStarts). fillRow then
 * attaches, measures and places one block of rows at a time, and recycleRow removes one. Rows
 * crossed by a tall item repeat that item's block start, so a block runs from one distinct row
 * start to the next. Children stay in adapter order, so a child's index is its position minus
 * firstRowStart; findViewByPosition, recycleRow and scrollVerticallyBy depend on that.
 */
package com.norlanor.norvovia.view_today

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpannedGridLayoutManager(columns: Int, cellAspectRatio: Float) : RecyclerView.LayoutManager() {
    /**
     * fillRow copies each item's computed spans into rowSpan and columnSpan, and findSpanSize
     * reads them back for items that no longer have a post-layout position.
     */
    class LayoutParams : RecyclerView.LayoutParams {

        var rowSpan = 0
        var columnSpan = 0

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: ViewGroup.LayoutParams) : super(source)

    }

    /**
     * Grid coordinates of one item, counted in cells rather than pixels; row is the top row it
     * covers and column is its leftmost column.
     */
    private class SpanInfo internal constructor(val row: Int, val rowSpan: Int, val column: Int, val columnSpan: Int)

    interface SpanLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    /**
     * columnSpan is mutable because layoutSpans lowers it to the column count when a lookup asks
     * for more.
     */
    class SpanSize(var columnSpan: Int, val rowSpan: Int) {
        companion object {
            /**
             * Shared instance that findSpanSize returns when no attached child matches the
             * position.
             */
            val DEFAULT_SPAN_SIZE = SpanSize(1, 1)
        }
    }

    // 각 로우의 시작 아이템 position 값을 가지고 있다.
    private var rowStarts: MutableList<Int>? = null

    // 화면에 표시되는 맨 위 행
    private var anchorRow: Int = 0
    // 열 수
    private var columns = 1
    // 화면에 그려지는 첫 번째 아이템의 position 값
    private var firstRowStart: Int = 0
    // 화면에 표시되는 맨 아래 행
    private var lastRowAnchor: Int = 0
    // 화면에 마지막으로 표시되는 아이템 position 값.
    var lastVisiblePosition: Int = 0
        private set

    // 각 아이템 position마다 span 정보를 가지고 있는 객체
    private var spanInfos: SparseArray<SpanInfo>? = null
    // 아이템 데코레이션 inset 계산용 Rect
    private val tempRect = Rect()
    // 그리드 셀 가로/세로 비율.
    private var cellAspectRatio = 1f
    // 한 row마다의 높이
    private var cellHeight = 0
    // 전체 그리드의 row 수
    private var maxRow = 0

    // view column offsets
    private var columnOffsets: IntArray? = null
    /**
     * Set by scrollToPosition so that the next onLayoutChildren places row 0 at -anchorRow *
     * cellHeight instead of keeping the current offset.
     */
    private var pendingScroll = false

    /**
     * Read once per item in layoutSpans, so a replacement lookup only takes effect on the next
     * layout pass.
     */
    private var _spanLookup: SpanLookup = DefaultSpanLookup()

    init {
        this.columns = columns
        this.cellAspectRatio = cellAspectRatio
        // Auto-measure lets RecyclerView size itself by running this layout when its own
        // dimensions are wrap_content.
        this.isAutoMeasureEnabled = true
    }

    /**
     * Returning true makes RecyclerView run a pre-layout pass, which is why layoutSpans maps
     * pre-layout positions to post-layout ones.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return true
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    /**
     * Splits the inner width into columns + 1 edges and hands the division remainder out one pixel
     * at a time. Example: 10 px over 3 columns gives an increment of 3 and a remainder of 1, so
     * the edges are 0, 3, 6 and 10 past paddingLeft, with the spare pixel going to the last
     * column.
     */
    private fun computeColumnOffsets() {
        columnOffsets = IntArray(columns + 1)
        val totalSpace = width - paddingLeft - paddingRight
        var startPos = paddingLeft
        columnOffsets!![0] = startPos

        var lastPos = 0
        var increment = totalSpace / columns
        val remainder = totalSpace % columns
        for (i in 1..columns) {
            lastPos += remainder
            if (lastPos > 0 && columns - lastPos < remainder) {
                startPos += increment + 1
                lastPos -= columns
            } else {
                startPos += increment
            }
            columnOffsets!![i] = startPos
        }
    }

    /**
     * Rebuilds spanInfos and rowStarts for every item from scratch on each layout pass. columnRows
     * holds, for each column, the first row that is still free, which is how items spanning
     * several rows block cells below them.
     */
    private fun layoutSpans(recycler: androidx.recyclerview.widget.RecyclerView.Recycler?, state: androidx.recyclerview.widget.RecyclerView.State) {
        val itemCount = state.itemCount
        spanInfos = SparseArray(itemCount)
        rowStarts = ArrayList()
        addRowStart(0, 0)

        val columnRows = IntArray(columns)
        var currentRow = 0
        var currentCol = 0

        for (i in 0 until itemCount) {
            // During pre-layout a removed item maps to -1, so its spans come from the child view
            // that is still attached.
            val adapterPosition = recycler!!.convertPreLayoutPositionToPostLayout(i)

            val spanSize: SpanSize =
                    if (adapterPosition != -1) {
                        _spanLookup.getSpanSize(adapterPosition)
                    } else {
                        this.findSpanSize(i)
                    }

            if (spanSize.columnSpan > columns) {
                spanSize.columnSpan = columns
            }

            // If the item does not fit in the rest of the row, it wraps to column 0 of the next
            // row, and that row starts at this item.
            if (currentCol + spanSize.columnSpan > columns) {
                currentRow++
                currentCol = 0
                addRowStart(currentRow, i)
            }

            // 이전 행에서 세로로 이어지는 아이템이 차지한 열은 건너뛴다.
            while (columnRows[currentCol] > currentRow) {
                currentCol++
                if (currentCol + spanSize.columnSpan > columns) {
                    currentRow++
                    currentCol = 0

                    addRowStart(currentRow, i)
                }
            }

            spanInfos!!.put(i, SpanInfo(currentRow, spanSize.rowSpan, currentCol, spanSize.columnSpan))

            for (j in 0 until spanSize.columnSpan) {
                columnRows[currentCol + j] = currentRow + spanSize.rowSpan
            }

            // The rows below a tall item share the start position of its block. Example: with
            // three columns and a 2x2 item at position 0, rows 0 and 1 both start at 0, so
            // positions 0 to 2 (the big item, the cell beside it, and the cell below that) form
            // one block.
            if (spanSize.rowSpan > 1) {
                val start = getRowStartPosition(currentRow)
                for (r in 1 until spanSize.rowSpan) {
                    addRowStart(currentRow + r, start)
                }
            }

            currentCol += spanSize.columnSpan
        }

        // maxRow is the deepest row reached by any column, so it includes the lower rows of tall
        // items.
        maxRow = columnRows[0]
        for (i in 1 until columns) {
            if (columnRows[i] > maxRow) {
                maxRow = columnRows[i]
            }
        }
    }

    /**
     * Cell height is the floored column width divided by the aspect ratio. Example: 1080 px inner
     * width, 2 columns and ratio 1 give 540. It needs the view's width, so onLayoutChildren calls
     * it before layoutSpans.
     */
    private fun updateCellHeight() {
        val totalWidth = width - paddingLeft - paddingRight
        val width = Math.floor((totalWidth / columns).toDouble()).toInt()
        cellHeight = Math.floor((width * (1.0f / cellAspectRatio)).toDouble()).toInt()
        computeColumnOffsets()
    }

    private fun getRowStartPosition(row: Int): Int {
        return try {
            rowStarts!![row]
        } catch (e: ArrayIndexOutOfBoundsException) {
            0
        }

    }

    /**
     * Returns the last position of the block that starts at rowPosition: either one before the
     * next distinct row start, or the last item when no later row exists.
     */
    private fun getRowEndPosition(rowPosition: Int, state: androidx.recyclerview.widget.RecyclerView.State?): Int {
        val endRowStart = getNextRowStart(rowPosition)
        return if (endRowStart != getRowCount())
            getRowStartPosition(endRowStart) - 1
        else
            state!!.itemCount - 1
    }

    /**
     * Returns the lowest row the anchor may sit at and still fill the viewport. Example: height
     * 1600 and cellHeight 540 give ceil(2.96) + 1 = 4; with maxRow 10 that is the row holding the
     * start of row 6.
     */
    private fun computeRecyclePosition(): Int {
        val i = Math.ceil((height.toFloat() / cellHeight).toDouble()).toInt() + 1
        return if (maxRow < i) {
            0
        } else {
            this.getRowOfPosition(this.getRowStartPosition(maxRow - i))
        }
    }

    /**
     * Moves past following rows that share this row's start position (rows covered by a tall
     * item), so it returns the index of the next block or getRowCount().
     */
    private fun getNextRowStart(rowPosition: Int): Int {
        var currentRowPosition: Int = rowPosition
        val position = getRowStartPosition(currentRowPosition)
        do {
            currentRowPosition++
        } while (currentRowPosition < getRowCount() && getRowStartPosition(currentRowPosition) == position)

        return currentRowPosition
    }

    private fun getRowOfPosition(position: Int): Int {
        return if (position < spanInfos!!.size()) {
            spanInfos!!.get(position).row
        } else -1
    }

    /**
     * Matches attached children by adapter position and rebuilds the size from the spans that
     * fillRow stored in their LayoutParams.
     */
    private fun findSpanSize(position: Int): SpanSize {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (position == getPosition(child!!)) {
                val params = child.layoutParams as LayoutParams
                return SpanSize(params.columnSpan, params.rowSpan)
            }
        }

        return SpanSize.DEFAULT_SPAN_SIZE
    }

    // rowStarts 리사이클러 뷰의 요소들의 시작 포지션을 가지고 있다.
    private fun getRowCount(): Int {
        return rowStarts!!.size
    }

    /**
     * startTop is the pixel top of grid row 0, not of this row, so each child is placed at
     * startTop + row * cellHeight. Blocks above the anchor are inserted at child index 0 to keep
     * children in adapter order. Returns the block height in pixels: the last item's row + rowSpan
     * minus the first row, times cellHeight (two rows give 2 * cellHeight). It returns 0 if any
     * view in the block is flagged as removed.
     */
    private fun fillRow(row: Int, startTop: Int, recycler: androidx.recyclerview.widget.RecyclerView.Recycler?, state: androidx.recyclerview.widget.RecyclerView.State?): Int {
        val rowStartPosition = getRowStartPosition(row)
        val rowEndPosition = getRowEndPosition(row, state)
        var addIndex = if (row < anchorRow) 0 else childCount
        var hasRemovedView = false
        for (i in rowStartPosition..rowEndPosition) {
            val view = recycler!!.getViewForPosition(i)
            val params = view.layoutParams as LayoutParams
            hasRemovedView = hasRemovedView or params.isItemRemoved

            val spanInfo = spanInfos!![i]
            addView(view, addIndex) // 뷰 추가
            // The width spec covers the item's full column span, and the height spec covers
            // rowSpan cells.
            measureChildWithDecorationsAndMargins(view,
                    RecyclerView.LayoutManager.getChildMeasureSpec(
                            columnOffsets!![spanInfo.column + spanInfo.columnSpan] - columnOffsets!![spanInfo.column],
                            View.MeasureSpec.EXACTLY,
                            0, params.width, false
                    ),
                    RecyclerView.LayoutManager.getChildMeasureSpec(
                            spanInfo.rowSpan * cellHeight,
                            View.MeasureSpec.EXACTLY,
                            0, params.height, true
                    )
            )

            layoutDecorated(
                    view,
                    columnOffsets!![spanInfo.column] + params.leftMargin,
                    startTop + spanInfo.row * cellHeight + params.topMargin,
                    columnOffsets!![spanInfo.column] + params.leftMargin + getDecoratedMeasuredWidth(view),
                    startTop + spanInfo.row * cellHeight + params.topMargin + getDecoratedMeasuredHeight(view)
            )

            // Stored so that findSpanSize can recover the spans after this item disappears from
            // the adapter.
            params.columnSpan = spanInfo.columnSpan
            params.rowSpan = spanInfo.rowSpan

            addIndex++
        }

        // Widen the attached range whenever this block lies above or below it.
        if (rowStartPosition < firstRowStart) {
            firstRowStart = rowStartPosition
            anchorRow = getRowOfPosition(rowStartPosition)
        }

        if (rowEndPosition > lastVisiblePosition) {
            lastVisiblePosition = rowEndPosition
            lastRowAnchor = getRowOfPosition(lastVisiblePosition)

        }

        if (hasRemovedView) {
            return 0
        }

        val rowStartSpanInfo = spanInfos!!.get(rowStartPosition)
        val rowEndSpanInfo = spanInfos!!.get(rowEndPosition)

        return cellHeight * (rowEndSpanInfo.row + rowEndSpanInfo.rowSpan - rowStartSpanInfo.row)
    }

    /**
     * Shrinks the given specs by margins plus item decoration insets. Example: a 540 px EXACTLY
     * width with 8 px side margins and 4 px side insets becomes 516 px.
     */
    private fun measureChildWithDecorationsAndMargins(child: View, widthSpec: Int, heightSpec: Int) {
        calculateItemDecorationsForChild(child, tempRect)
        val lp = child.layoutParams as RecyclerView.LayoutParams
        child.measure(
                getChildMeasureSpec(
                        widthSpec,
                        lp.leftMargin + tempRect.left,
                        lp.rightMargin + tempRect.right
                ),
                getChildMeasureSpec(
                        heightSpec,
                        lp.topMargin + tempRect.top,
                        lp.bottomMargin + tempRect.bottom
                )
        )
    }

    /**
     * Appends only when the row is new, so the first start recorded for a row wins. It relies on
     * rows being added in increasing order with no gaps, so that the list index equals the row
     * number.
     */
    private fun addRowStart(row: Int, position: Int) {
        if (getRowCount() < row + 1) {
            rowStarts!!.add(position)
        }
    }

    private fun recycleRow(row: Int, recycler: androidx.recyclerview.widget.RecyclerView.Recycler?, state: androidx.recyclerview.widget.RecyclerView.State?) {
        val rowStartPosition = getRowStartPosition(row)
        val rowEndPosition = getRowEndPosition(row, state)

        // Removes views from the end backwards, so the indices still to be removed are not shifted
        // by earlier removals.
        for (i in rowEndPosition downTo rowStartPosition) {
            removeAndRecycleViewAt(i - firstRowStart, recycler!!)
        }

        // When the top or bottom block is recycled, the attached range shrinks past it.
        if (row == anchorRow) {
            firstRowStart = rowEndPosition + 1
            anchorRow = getRowOfPosition(firstRowStart)
        }

        if (row == lastRowAnchor) {
            lastVisiblePosition = rowStartPosition - 1
            lastRowAnchor = getRowOfPosition(lastVisiblePosition)
        }
    }

    /**
     * With rowStarts set to null, getRowCount cannot be used until layoutSpans runs again in
     * onLayoutChildren.
     */
    private fun resetState() {
        spanInfos = null
        rowStarts = null
        firstRowStart = 0
        anchorRow = 0
        lastVisiblePosition = 0
        lastRowAnchor = 0
        cellHeight = 0
        pendingScroll = false
    }

    /**
     * Clamps the anchor so the grid's end can still fill the screen, then shrinks the attached
     * range to one start position; later fillRow calls widen it again.
     */
    private fun updateAnchor() {
        val recyclePosition = computeRecyclePosition()
        if (anchorRow > recyclePosition) {
            anchorRow = recyclePosition
        }

        firstRowStart = getRowStartPosition(anchorRow)
        lastRowAnchor = anchorRow
        lastVisiblePosition = firstRowStart
    }

    /**
     * Insets are subtracted only in AT_MOST and EXACTLY modes; an UNSPECIFIED spec has no size to
     * reduce.
     */
    private fun getChildMeasureSpec(spec: Int, startInset: Int, endInset: Int): Int {
        if (startInset == 0 && endInset == 0) {
            return spec
        }

        val specMode = View.MeasureSpec.getMode(spec)
        return if (specMode == View.MeasureSpec.AT_MOST || specMode == View.MeasureSpec.EXACTLY) {
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(spec) - startInset - endInset, specMode)
        } else spec
    }

    /**
     * Positions past the end are clamped to the last item. The views are dropped, and the next
     * layout pass rebuilds from the new anchor.
     */
    override fun scrollToPosition(position: Int) {
        anchorRow = getRowOfPosition(if (position >= getItemCount()) getItemCount() - 1 else position)
        updateAnchor()
        pendingScroll = true
        removeAllViews()
        requestLayout()
    }

    /**
     * Fills one block on the side being revealed and recycles at most one block on the side being
     * hidden, then shifts all children and reports the distance actually consumed.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: androidx.recyclerview.widget.RecyclerView.Recycler?, state: androidx.recyclerview.widget.RecyclerView.State?): Int {
        if (childCount == 0 || dy == 0) {
            return 0
        }

        val firstChildTopValue = getDecoratedTop(getChildAt(0)!!)
        var dy1 = dy
        // Negative dy reveals content above. At row 0 the scroll is clamped so the first child
        // stops at paddingTop. Example: paddingTop 0, first child top -100 and dy -300 give
        // max(-300, -100) = -100.
        if (dy < 0) {
            if (anchorRow == 0) {
                dy1 = Math.max(dy1, -(paddingTop - firstChildTopValue))
            }

            if (firstChildTopValue - dy1 >= 0) {
                val previousRow = anchorRow - 1
                if (previousRow >= 0) {
                    // firstChildTopValue - cellHeight * anchorRow recovers the pixel top of row 0,
                    // which fillRow expects.
                    fillRow(previousRow, firstChildTopValue - cellHeight * anchorRow, recycler, state)
                }
            }

            val lastRowTop = getDecoratedTop(getChildAt(getRowStartPosition(lastRowAnchor) - firstRowStart)!!)

            if (lastRowTop - dy1 > this.height) {
                recycleRow(lastRowAnchor, recycler, state)
            }
        } else {
            // Positive dy reveals content below. Once the last item is attached, the scroll is
            // limited to its overflow. Example: bottom 2000, height 1800 and dy 500 consume
            // min(500, 200) = 200.
            val bottomValue = getDecoratedBottom(getChildAt(childCount - 1)!!)
            if (lastVisiblePosition == itemCount - 1) {
                dy1 = Math.min(dy1, Math.max(bottomValue - this.height + paddingBottom, 0))
            }

            if (bottomValue - dy1 < this.height) {
                val nextRow = getNextRowStart(lastRowAnchor)
                if (nextRow < getRowCount()) {
                    fillRow(nextRow, firstChildTopValue - cellHeight * anchorRow, recycler, state)
                }
            }

            val anchorRowBottom = getDecoratedBottom(getChildAt(getRowEndPosition(anchorRow, state) - firstRowStart)!!)

            if (anchorRowBottom - dy1 < 0) {
                recycleRow(anchorRow, recycler, state)
            }
        }

        // Content moves opposite to the scroll, and the consumed amount lets RecyclerView detect
        // the edge.
        offsetChildrenVertical(-dy1)
        return dy1
    }


    private fun onFillFinished(recycler: androidx.recyclerview.widget.RecyclerView.Recycler?, state: androidx.recyclerview.widget.RecyclerView.State, startTop: Int) {

    }

    /**
     * This works only while children are kept in adapter order starting at firstRowStart.
     */
    override fun findViewByPosition(position: Int): View? {
        if (position >= this.firstRowStart && position <= this.lastVisiblePosition) {
            return this.getChildAt(position - this.firstRowStart)
        }

        return null
    }

    override fun generateDefaultLayoutParams(): androidx.recyclerview.widget.RecyclerView.LayoutParams {
        return LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): androidx.recyclerview.widget.RecyclerView.LayoutParams {
        return LayoutParams(c, attrs)
    }

    /**
     * Inside the if branch the smart cast selects the MarginLayoutParams constructor, which keeps
     * margins; the else branch uses the plain ViewGroup.LayoutParams one.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): androidx.recyclerview.widget.RecyclerView.LayoutParams {
        return if (lp is ViewGroup.MarginLayoutParams) {
            LayoutParams(lp)
        } else {
            LayoutParams(lp)
        }
    }

    /**
     * Rejecting other types makes RecyclerView convert them, which keeps the casts to LayoutParams
     * in fillRow and findSpanSize valid.
     */
    override fun checkLayoutParams(lp: androidx.recyclerview.widget.RecyclerView.LayoutParams?): Boolean {
        return lp is LayoutParams
    }

    override fun onAdapterChanged(oldAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?, newAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?) {
        removeAllViews()
        resetState()
    }

    override fun computeVerticalScrollExtent(state: androidx.recyclerview.widget.RecyclerView.State): Int {
        return height
    }

    /**
     * Pixels scrolled: the anchor row's offset plus how far its first child sits above paddingTop.
     * Example: anchorRow 3, cellHeight 540 and top -100 give 1720 (with zero padding).
     */
    override fun computeVerticalScrollOffset(state: androidx.recyclerview.widget.RecyclerView.State): Int {
        return if (childCount == 0) {
            0
        } else paddingTop + anchorRow * cellHeight - getDecoratedTop(getChildAt(0)!!)
    }

    /**
     * The range counts rows times cellHeight, so it uses the same units as the offset.
     */
    override fun computeVerticalScrollRange(state: androidx.recyclerview.widget.RecyclerView.State): Int {
        return getRowCount() * cellHeight + paddingTop + paddingBottom
    }

    override fun smoothScrollToPosition(r: androidx.recyclerview.widget.RecyclerView?, state: androidx.recyclerview.widget.RecyclerView.State?, position: Int) {
        val adjPosition = if (position >= getItemCount()) getItemCount() - 1 else position
        val scroller = object : LinearSmoothScroller(r!!.context) {
            // The vector is the row distance from the anchor in pixels; its sign gives the
            // direction. Example: target row 5, anchor 2 and cellHeight 540 give 1620 downward.
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return PointF(0f, ((getRowOfPosition(targetPosition) - anchorRow) * cellHeight).toFloat())
            }
        }
        scroller.targetPosition = adjPosition
        startSmoothScroll(scroller)
    }

    /**
     * Order matters here: cellHeight and column offsets need the current width, and spans must be
     * rebuilt before any block is filled.
     */
    override fun onLayoutChildren(recycler: androidx.recyclerview.widget.RecyclerView.Recycler?, state: androidx.recyclerview.widget.RecyclerView.State?) {
        var startTop: Int

        updateCellHeight()
        layoutSpans(recycler, state!!)

        if (state.itemCount == 0) {
            detachAndScrapAttachedViews(recycler!!)
            anchorRow = 0
            updateAnchor()
            return
        }

        if (this.pendingScroll) {
            startTop = -(this.anchorRow * this.cellHeight)
            this.pendingScroll = false
        } else if (childCount != 0) {
            // This reads the old anchorRow before updateAnchor changes it, so the current scroll
            // offset survives the relayout.
            startTop = getDecoratedTop(getChildAt(0)!!) - anchorRow * cellHeight
            updateAnchor()
        } else {
            startTop = paddingTop
        }

        detachAndScrapAttachedViews(recycler!!)

        if (state.itemCount != 0) {
            val lastHeight = height
            var nextRow = anchorRow
            val end = state.itemCount - 1

            // The loop continues until lastVisiblePosition reaches the last item, so every block
            // from anchorRow to the end is attached, not only the ones on screen.
            do {
                fillRow(nextRow, startTop, recycler, state)
                nextRow = getNextRowStart(nextRow)
            } while (lastVisiblePosition < end)

            onFillFinished(recycler, state, startTop)
        }
    }

    class DefaultSpanLookup : SpanLookup {
        override fun getSpanSize(position: Int): SpanSize {
            // Positions 0 and 4 of every group of six (0, 4, 6, 10, ...) cover 2x2 cells, and all
            // others cover one cell.
            val step = position % 6
            return if (step == 0 || step == 4) {
                SpanSize(2, 2)
            } else SpanSize(1, 1)
        }
    }

    fun setSpanLookup(spanLookup: SpanLookup) {
        this._spanLookup = spanLookup
    }
}
