/*
 * A RecyclerView whose layout manager, padding and item spacing are chosen from an integer type
 * read from XML attributes, with an option to drop its adapter when it leaves the window. The
 * constructor reads the styled attributes once and stores the extra top and bottom padding. It
 * then passes the type to setLayoutManager(Int), which callers can also invoke later to switch
 * layouts. Each branch builds its own manager, and the list and two-column branches also set
 * padding and a spacing decoration. onDetachedFromWindow consults the reusable flag, which
 * setReusableView can change after inflation.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.GridColumns
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.view_today.SpannedGridLayoutManager

class ProductRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FixedSizedRecyclerView(context, attrs, defStyle) {

    companion object

    private var layoutManagerType: Int = 0
    /**
     * Extra top padding from the topPadding attribute, in pixels, used by types 1 and 2; being a
     * val, it keeps its inflated value when the type is switched later.
     */
    private val topPadding: Int
    private val bottomPadding: Int
    private var reusable: Boolean = false

    init {
        // Lets items scroll into the padding that types 1 and 2 set instead of being clipped at
        // its edge.
        clipToPadding = false

        val array = context.obtainStyledAttributes(attrs, R.styleable.ProductRecyclerView, 0, 0)

        layoutManagerType = array.getInt(R.styleable.ProductRecyclerView_layoutManagerType, 0)
        topPadding = array.getDimension(R.styleable.ProductRecyclerView_topPadding, 0f).toInt()
        bottomPadding = array.getDimension(R.styleable.ProductRecyclerView_bottomPadding, 0f).toInt()
        reusable = array.getBoolean(R.styleable.ProductRecyclerView_reusable, false)

        // The attribute array must be recycled after use, so all four values are copied out before
        // this call.
        array.recycle()

        setLayoutManager(layoutManagerType)
    }

    override fun onDetachedFromWindow() {
        // Unless the view is marked reusable, the adapter is dropped before the base detach runs,
        // so a view attached again shows no items until an adapter is set once more.
        if(!reusable){
            adapter = null
        }
        super.onDetachedFromWindow()
    }


    /**
     * Rebuilds the layout for the given type; any value outside 0 to 4 throws a RuntimeException,
     * including from the constructor when the attribute holds an unknown value.
     */
    fun setLayoutManager(type: Int){
        for(i in 0 until itemDecorationCount){
            removeItemDecorationAt(i)
        }
        // 0: vertical list, 1: horizontal list, 2: two-column grid, 3: staggered grid, 4: spanned grid
        when(type){
            0 -> {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            1 -> {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                val horizontalSpacing = DisplayUtil.dpToPx(context, 20f)
                val spacing = DisplayUtil.dpToPx(context, 15f)
                val itemSpacing = DisplayUtil.dpToPx(context, 12f)

                // Example: with topPadding 0 and bottomPadding 8px, padding becomes 20dp on the
                // left and right, 0 on top and 8px plus 15dp at the bottom, with each dp value
                // converted to pixels by DisplayUtil.dpToPx.
                setPadding(horizontalSpacing, topPadding, horizontalSpacing, bottomPadding + spacing)
                val itemDecoration = GridEdgeSpacingDecoration(itemSpacing)
                addItemDecoration(itemDecoration)
            }
            2 -> {
                val spanCount = GridColumns.COLUMN_2.columnCount
                layoutManager = GridLayoutManager(context, spanCount)

                val horizontalSpacing = resources.getDimension(R.dimen.item_spacing_15).toInt()
                val bottomSpacing = resources.getDimension(R.dimen.item_spacing_10).toInt()
                // The top and bottom each get item_spacing_10 added to the attribute padding, and
                // the sides get item_spacing_15.
                setPadding(horizontalSpacing, topPadding + bottomSpacing, horizontalSpacing, bottomPadding + bottomSpacing)

                // The span count is read from the manager just assigned, so the decoration stays
                // in step with the two columns.
                val itemDecoration = GridSpacingItemDecoration(
                        (layoutManager as GridLayoutManager).spanCount,
                        resources.getDimension(R.dimen.item_spacing_10).toInt(),
                        resources.getDimension(R.dimen.product_grid_item_vertical_spacing).toInt()
                )
                addItemDecoration(itemDecoration)
            }
            3 -> {
                val spanCount = GridColumns.COLUMN_3.columnCount
                // Passing a LayoutManager selects RecyclerView's own setLayoutManager rather than
                // this Int overload, so this does not recurse; this branch and type 4 set no
                // padding or decoration.
                setLayoutManager(StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL))
            }
            4 -> {
                val spanCount = GridColumns.COLUMN_3.columnCount
                setLayoutManager(SpannedGridLayoutManager(spanCount, 1f))
            }
            else -> throw RuntimeException("$type is undefined LayoutManagerType.")
        }
    }

    fun setReusableView(isReusable: Boolean){
        reusable = isReusable
    }
}
