/*
 * Draws a row of tabs, built from TabItem lists or from comma-separated preview titles, and tracks
 * a paged view's position with a rectangular indicator. bindTabs builds each tab by inflating a
 * binding, adding it to tabBinding.linerLayout with spacer views around it, and storing the items
 * in dataList. Tab clicks, page-scroll callbacks and selectTab all write currentPosition, refresh
 * each item's selected state and move indicatorRect. onDraw then paints indicatorRect, and an
 * optional bottom line, on top of the children. During a page drag, drawIndicator blends the
 * bounds of the current and next tab views by the scroll offset.
 */
package com.norvovia.view.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.f_2
import androidx.lifecycle.MutableLiveData as u_2
import androidx.viewpager2.widget.ViewPager2
import bs.Logger
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.R
import jf.setBackgroundAppearance
import kf.BaseViewHolder2
import com.norlanor.norvovia.databinding.CoordiFilterTabBinding
import com.norlanor.norvovia.databinding.CoordiIndicatorBinding
import com.norlanor.norvovia.databinding.DefaultTabBinding
import kf.LayoutRes
import com.norlanor.norvovia.databinding.ProductFilterTabBinding
import mf.dp
import mf.getActivity
import com.norlanor.norvovia.onClick
import mf.setCurrentPage

class LinePagerTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTabLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, anti-aliased and white until init reads the indicator colour attribute; drawIndicator
     * and createIndicatorView both use its colour.
     */
    private val indicatorPaint: Paint by lazy {
        Paint().apply { isAntiAlias = true; color = Color.WHITE }
    }

    /**
     * Holds the items from the most recent bindTabs call. Lookups by position go through it, and
     * each item's view is the root of its inflated tab.
     */
    private val dataList: MutableList<TabItem> by lazy { mutableListOf<TabItem>() }
    /**
     * Starts at 0. bindTabs resets it to 0, onPageScrollStateChanged hands it the settled
     * position, and observeCurrentPosition reacts to each value by updating the selection.
     */
    private val currentPositionLiveData: u_2<Int> by lazy {
        u_2<Int>(0)
    }

    /**
     * Shared by the first-tab post blocks, setCurrentIndicator and drawIndicator. Left and right
     * follow the tabs; top and bottom are set once from the view height.
     */
    private val indicatorRect = RectF()
    private var bottomLineRect = RectF()

    var currentPosition = 0
        private set

    /**
     * Remembers the last scrollTo target so that scrollToTab skips scrolling when the target has
     * not changed.
     */
    private var lastScrollX = 0
    /**
     * Set from the list size in bindTabs; 0 makes scrollToTab return at once and changes which
     * branch onDraw takes.
     */
    private var tabCount = 0

    /**
     * -1 when the attribute is absent, which makes onDraw return before drawing anything.
     */
    private var indicatorHeight: Float
    private var indicatorCornerRadius: Float
    private var indicatorPadding: Float
    /**
     * In pixels; subtracted from the scroll target in scrollToTab except at the very first
     * position.
     */
    private var tabSpacing: Int = 0

    var tabClickListener: TabClickListener? = null

    /**
     * Binding of the inflated container; its linerLayout receives every tab and spacer view.
     */
    private val tabBinding: LayoutRes

    // 고정타입 사이즈
    var fixedSize: Int = -1

    /**
     * Used as the click listener on every tab binding and on every spacer view.
     */
    private val tabClickHandler = object : TabClickHandler {
        override fun onTabClick(position: Int, view: View) {
            // A disabled layout ignores clicks entirely, and a click on the tab already current
            // does nothing.
            if (!isEnabled) return

            if (currentPosition != position) {
                currentPosition = position
                // The pager and the indicator get the new position before the listener runs, so
                // the listener sees an already updated layout.
                viewPager?.setCurrentPage(currentPosition, false)
                this@LinePagerTabLayout.setCurrentIndicator(this@LinePagerTabLayout.currentPosition)
                updateTabSelection(this@LinePagerTabLayout.currentPosition)
                tabClickListener?.onTabSelected(position)
            }
        }
    }

    /**
     * Starts at -1, so drawIndicator does not interpolate until onPageScrolled or
     * resetPositionOffsetDelayed writes a positive value.
     */
    private var positionOffset = -1F

    init {
        setWillNotDraw(false)

        // Reads the indicator and spacing attributes, then recycles the typed array; the array
        // must not be used after recycle().
        context.obtainStyledAttributes(attrs, R.styleable.LinePagerTabLayout).run {
            getColor(R.styleable.LinePagerTabLayout_tab_indicator_color, Color.WHITE).run {
                // Color.WHITE is also the default, so a white attribute value leaves
                // indicatorPaint at its initial white.
                if (this != Color.WHITE) {
                    indicatorPaint.color = this
                }
            }
            // getDimension returns pixels as a Float, so the height, radius and padding keep
            // fractional values.
            indicatorHeight = getDimension(R.styleable.LinePagerTabLayout_tab_indicator_height, -1F)
            indicatorCornerRadius = getDimension(
                R.styleable.LinePagerTabLayout_tab_indicator_corner_radius,
                0F
            )
            indicatorPadding = getDimension(
                R.styleable.LinePagerTabLayout_tab_indicator_padding,
                0F
            )

            tabSpacing =
                getDimensionPixelOffset(R.styleable.LinePagerTabLayout_tab_spacing, 0)

            recycle()
        }
        val layoutId = R.layout.layout_tab_container

        // The container is inflated with attachToRoot false and then added by hand. A null binding
        // means the layout has no data binding, and construction fails with NullPointerException.
        with(
            f_2.a<ViewDataBinding>(LayoutInflater.from(context).inflate(layoutId, this, false))
                ?: throw NullPointerException("Invalid LayoutId")
        ) {
            this.setLifecycleOwner(this@LinePagerTabLayout)
            addView(this.root)
            // The cast exposes linerLayout, which every add*Item method and scrollToTab rely on.
            this@LinePagerTabLayout.tabBinding = this as LayoutRes
        }

        // In the layout editor, the tabs are built from the preview titles attribute, because
        // bindTabs is not called there.
        if (isInEditMode) {
            context.obtainStyledAttributes(attrs, R.styleable.LinePagerTabLayout).run {
                val titles = getString(R.styleable.LinePagerTabLayout_tabPreviewItems) ?: ""
                val indicatorPos = getInt(R.styleable.LinePagerTabLayout_indicator_position, 0)
                recycle()
                addTabsFromTitles(titles, indicatorPos)
            }
        } else {
            this.getActivity()?.lifecycle?.a(this)
        }
    }

    /**
     * In SCROLLABLE mode, the tab gets a leading spacer of 16dp for the first tab and 10dp for the
     * others, plus a trailing 10dp spacer. Gaps between tabs therefore come to 20dp, with 16dp
     * before the first.
     */
    private fun addDefaultItem(
        position: Int,
        item: TabItem,
        layoutParams: LinearLayoutCompat.LayoutParams
    ) {
        val layoutId = R.layout.item_default_tab

        with(
            f_2.a<ViewDataBinding>(LayoutInflater.from(this.context).inflate(layoutId, this, false))
                ?: throw NullPointerException("Invalid LayoutId")
        ) {
            this.setLifecycleOwner(this@LinePagerTabLayout)
            this.setVariable(BR.listener, tabClickHandler)
            this.setVariable(BR.item, item)

            // Stored on the item so that setCurrentIndicator, drawIndicator and getTabTextView can
            // read this view's bounds later.
            item.view = root
            (root as ConstraintLayout).layoutParams = layoutParams

            val viewHolder = this as DefaultTabBinding
            if (this@LinePagerTabLayout.textAppearance != -1) {
                viewHolder.tvTitle.setTextAppearance(this@LinePagerTabLayout.textAppearance)
            }

            if (this@LinePagerTabLayout.type == TabType.SCROLLABLE) {
                addSpacerView(
                    tabBinding.linerLayout,
                    position,
                    if (position == 0) 16.dp else 10.dp
                )
            }

            tabBinding.linerLayout.addView(viewHolder.root)

            if (this@LinePagerTabLayout.type == TabType.SCROLLABLE) {
                addSpacerView(tabBinding.linerLayout, position, 10.dp)
            }

            // Left and right are 0 until layout has run, so the first tab's bounds are read in a
            // posted block. With left 0, right 120 and padding 4, the indicator spans -4 to 124.
            if (position == 0) {
                viewHolder.root.post {
                    indicatorRect.left = viewHolder.root.left - indicatorPadding
                    indicatorRect.right = viewHolder.root.right + indicatorPadding
                    invalidate()
                }
            }
        }
    }

    /**
     * Changes the params object it is given to a wrap-content width with weight 0. bindTabs passes
     * one params instance to every item.
     */
    private fun addFixedItem(
        position: Int,
        item: TabItem,
        layoutParams: LinearLayoutCompat.LayoutParams
    ) {
        layoutParams.apply {
            width = LayoutParams.WRAP_CONTENT
            weight = 0F
        }
        val layoutId = R.layout.item_default_tab

        with(
            f_2.a<ViewDataBinding>(LayoutInflater.from(this.context).inflate(layoutId, this, false))
                ?: throw NullPointerException("Invalid LayoutId")
        ) {
            this.setLifecycleOwner(this@LinePagerTabLayout)
            this.setVariable(BR.listener, tabClickHandler)
            this.setVariable(BR.item, item)

            item.view = root
            (root as ConstraintLayout).layoutParams = layoutParams

            val viewHolder = this as DefaultTabBinding

            if (this@LinePagerTabLayout.textAppearance != -1) {
                viewHolder.tvTitle.setTextAppearance(this@LinePagerTabLayout.textAppearance)
                val pm = viewHolder.tvTitle.layoutParams as MarginLayoutParams
                // Adds a 3dp top margin to the title, but only when a text appearance is set.
                pm.setMargins(0, 3.dp, 0, 0)
                viewHolder.tvTitle.layoutParams = pm
            }
            // Zero-width spacers get weight 1 in addSpacerView, so the spacers on both sides of
            // every tab share the leftover width equally.
            addSpacerView(tabBinding.linerLayout, position, 0.dp)
            tabBinding.linerLayout.addView(viewHolder.root)

            if (position == 0) {
                viewHolder.root.post {
                    indicatorRect.left = viewHolder.root.left - indicatorPadding
                    indicatorRect.right = viewHolder.root.right + indicatorPadding
                    invalidate()
                }
            }

            addSpacerView(tabBinding.linerLayout, position, 0.dp)
        }
    }

    /**
     * Adds four children per item: spacer, tab, icon and spacer. Indices in linerLayout therefore
     * do not match tab positions.
     */
    private fun addProductFilterItem(
        position: Int,
        item: TabItem,
        layoutParams: LinearLayoutCompat.LayoutParams
    ) {
        val layoutId = R.layout.item_product_filter_tab

        with(
            f_2.a<ViewDataBinding>(LayoutInflater.from(this.context).inflate(layoutId, this, false))
                ?: throw NullPointerException("Invalid LayoutId")
        ) {
            this.setLifecycleOwner(this@LinePagerTabLayout)
            this.setVariable(BR.listener, tabClickHandler)
            this.setVariable(BR.item, item)

            item.view = root
            (root as ConstraintLayout).layoutParams = layoutParams

            val viewHolder = this as ProductFilterTabBinding
            addSpacerView(tabBinding.linerLayout, position, 10.dp)
            tabBinding.linerLayout.addView(viewHolder.root)

            val layoutIconId = R.layout.item_product_filter_icon
            // The icon binding receives the same item as the tab, so both views bind to one
            // TabItem.
            with(
                f_2.a<ViewDataBinding>(
                    LayoutInflater.from(this@LinePagerTabLayout.context).inflate(
                        layoutIconId,
                        this@LinePagerTabLayout,
                        false
                    )
                ) ?: throw NullPointerException("Invalid LayoutId")
            ) {
                this.setLifecycleOwner(this@LinePagerTabLayout)
                val iconHolder = this as BaseViewHolder2
                iconHolder.setVariable(BR.item, item)
                tabBinding.linerLayout.addView(iconHolder.root)
            }

            addSpacerView(tabBinding.linerLayout, position, 10.dp)

            if (position == 0) {
                viewHolder.root.post {
                    indicatorRect.left = viewHolder.root.left - indicatorPadding
                    indicatorRect.right = viewHolder.root.right + indicatorPadding
                    invalidate()
                }
            }
        }
    }

    /**
     * Uses the same spacer, tab, icon and spacer order as addProductFilterItem, with the coordi
     * layouts in place of the product filter ones.
     */
    private fun addCoordiFilterItem(
        position: Int,
        item: TabItem,
        layoutParams: LinearLayoutCompat.LayoutParams
    ) {
        val layoutId = R.layout.item_coordi_filter_tab

        with(
            f_2.a<ViewDataBinding>(LayoutInflater.from(this.context).inflate(layoutId, this, false))
                ?: throw NullPointerException("Invalid LayoutId")
        ) {

            this.setLifecycleOwner(this@LinePagerTabLayout)
            this.setVariable(BR.listener, tabClickHandler)
            this.setVariable(BR.item, item)

            item.view = root
            (root as ConstraintLayout).layoutParams = layoutParams

            val viewHolder = this as CoordiFilterTabBinding
            addSpacerView(tabBinding.linerLayout, position, 10.dp)
            tabBinding.linerLayout.addView(viewHolder.root)

            val layoutIconId = R.layout.item_coordi_indicator
            with(
                f_2.a<ViewDataBinding>(
                    LayoutInflater.from(this@LinePagerTabLayout.context).inflate(
                        layoutIconId,
                        this@LinePagerTabLayout,
                        false
                    )
                ) ?: throw NullPointerException("Invalid LayoutId")
            ) {
                this.setLifecycleOwner(this@LinePagerTabLayout)
                val iconHolder = this as CoordiIndicatorBinding
                iconHolder.setVariable(BR.item, item)
                tabBinding.linerLayout.addView(iconHolder.root)
            }

            addSpacerView(tabBinding.linerLayout, position, 10.dp)

            if (position == 0) {
                viewHolder.root.post {
                    indicatorRect.left = viewHolder.root.left - indicatorPadding
                    indicatorRect.right = viewHolder.root.right + indicatorPadding
                    invalidate()
                }
            }
        }
    }

    /**
     * Spacers are 16dp at the outer edges and 8dp elsewhere, which leaves 16dp between
     * neighbouring tabs. Unlike the other builders, it does not position the indicator for the
     * first tab.
     */
    private fun addProductCategoryItem(
        position: Int,
        item: TabItem,
        layoutParams: LinearLayoutCompat.LayoutParams,
        isLast: Boolean
    ) {
        val layoutId = R.layout.item_default_tab

        with(
            f_2.a<ViewDataBinding>(LayoutInflater.from(this.context).inflate(layoutId, this, false))
                ?: throw NullPointerException("Invalid LayoutId")
        ) {
            this.setLifecycleOwner(this@LinePagerTabLayout)
            this.setVariable(BR.listener, tabClickHandler)
            this.setVariable(BR.item, item)

            item.view = root
            (root as ConstraintLayout).layoutParams = layoutParams

            val viewHolder = this as DefaultTabBinding

            if (this@LinePagerTabLayout.textAppearance != -1) {
                viewHolder.tvTitle.setTextAppearance(this@LinePagerTabLayout.textAppearance)
            }
            addSpacerView(
                tabBinding.linerLayout,
                position,
                if (position == 0) 16.dp else 8.dp
            )
            tabBinding.linerLayout.addView(viewHolder.root)
            addSpacerView(
                tabBinding.linerLayout,
                position,
                if (isLast) 16.dp else 8.dp
            )
        }
    }

    /**
     * 해당 포지션의 텍스트뷰 리턴
     */
    fun getTabTextView(pos: Int): AppCompatTextView? {
        // Returns null when pos is past the end, when the item has no view yet, or when the view
        // has no child with the tvTitle id.
        if (dataList.size > pos) {
            val item = dataList[pos]
            return try {
                val textView = item.view
                textView?.findViewById<AppCompatTextView>(R.id.tvTitle)
            } catch (e: Exception) {
                Logger.e("getTabTextView Error $e")
                null
            }
        }
        return null
    }

    /**
     * FIXED tabs get width 0 and weight 1 so they split the row evenly; other types wrap their
     * content.
     */
    private fun createTabLayout(title: String, currPos: Int, indicatorPos: Int): ViewGroup {
        return ConstraintLayout(context).apply {
            val params = if (type == TabType.FIXED) {
                LinearLayoutCompat.LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                }
            } else {
                LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            }
            layoutParams = params
            addView(createTitleView(title, currPos == indicatorPos))
            // The underline view is added only when the indicator or the bottom line has a
            // positive height.
            if (indicatorHeight > 0 || bottomLineHeight > 0) {
                addView(createIndicatorView(currPos == indicatorPos))
            }
        }
    }

    /**
     * The tab at the indicator position gets indicatorHeight and the indicator colour; the other
     * tabs get bottomLineHeight and the bottom line colour. The height is truncated by toInt, so
     * 2.7px becomes 2.
     */
    private fun createIndicatorView(isIndicator: Boolean) = View(context).apply {
        layoutParams = ConstraintLayout.b_2(
            0,
            (if (isIndicator) indicatorHeight else bottomLineHeight).toInt()
        ).apply {
            // constraints tied to the parent (id 0)
            e = 0
            h = 0
            l = 0
        }
        setBackgroundColor((if (isIndicator) indicatorPaint else bottomLinePaint).color)
    }

    /**
     * The title is centred, with 10dp side margins. It uses enableStyle when it sits at the
     * indicator position and disableStyle otherwise.
     */
    private fun createTitleView(title: String, isIndicator: Boolean) = AppCompatTextView(context).apply {
        layoutParams = ConstraintLayout.b_2(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // constraints tied to the parent (id 0)
            i = 0
            l = 0
            e = 0
            h = 0
            leftMargin = 10.dp
            rightMargin = 10.dp
        }
        gravity = Gravity.CENTER

        if (textAppearance != -1) {
            setTextAppearance(textAppearance)
        }

        if (isIndicator) {
            setBackgroundAppearance(enableStyle.appearance)
            setTextColor(enableStyle.color)
        } else {
            setBackgroundAppearance(disableStyle.appearance)
            setTextColor(disableStyle.color)
        }

        text = title
    }

    /**
     * Scrolls the layout so that the given child's left edge, plus the drag offset, lines up with
     * the view's left edge. For a child left of 300, an offset of 50 and tabSpacing of 20, the
     * target is 330.
     */
    private fun scrollToTab(tabPosition: Int, positionOffset: Int) {
        if (tabCount == 0) {
            return
        }

        var newScrollX = tabBinding.linerLayout.getChildAt(tabPosition).left + positionOffset

        // At position 0 with no offset, tabSpacing is not subtracted, so the first tab scrolls to
        // its own left edge.
        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= tabSpacing
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX
            scrollTo(newScrollX, 0)
        }
    }

    /**
     * The spacer's click is routed to the tab position, so taps in the gap beside a tab select
     * that tab.
     */
    private fun addSpacerView(parent: LinearLayoutCompat, position: Int, widthSize: Int) {
        val spacerView = View(this.context)

        val params = LinearLayoutCompat.LayoutParams(
            widthSize,
            LayoutParams.MATCH_PARENT
        )

        // A width of 0 means "fill remaining space", so these spacers get weight 1.
        if (widthSize == 0) {
            params.weight = 1F
        }
        spacerView.layoutParams = params

        spacerView.onClick {
            tabClickHandler.onTabClick(position, it)
        }

        parent.addView(spacerView)
    }

    private fun addTabsFromTitles(titles: String, indicatorPos: Int) {
        try {
            // An empty string still splits into one empty title, so the preview shows one blank
            // tab.
            val list = titles.split(",")

            if (type == TabType.FIXED) {
                // In FIXED mode, weightSum equals the title count, so each weight-1 tab takes an
                // equal share.
                tabBinding.linerLayout.weightSum = list.size.toFloat()
            }

            list.forEachIndexed { position, title ->
                tabBinding.linerLayout.addView(createTabLayout(title, position, indicatorPos))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * runCatching swallows an out-of-range index, leaving the indicator where it was.
     */
    private fun setCurrentIndicator(index: Int) {
        runCatching {
            val textView = dataList[index].view

            if (textView != null) {
                indicatorRect.left = textView.left - indicatorPadding
                indicatorRect.right = textView.right + indicatorPadding
                invalidate()
            }
        }
    }

    fun bindTabs(
        childLayoutType: ChildLayoutType,
        list: List<TabItem>?
    ) {
        // A null list leaves the existing tabs and state untouched.
        if (list == null) return

        currentPosition = 0
        currentPositionLiveData.o(0)
        tabCount = list.size

        // Old children are removed before the new ones are added; dataList is replaced only after
        // all views are built.
        tabBinding.linerLayout.removeAllViews()

        val layoutParams = LinearLayoutCompat.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )

        // In FIXED mode, every tab gets weight 1 against a weightSum of fixedSize, or of the tab
        // count when fixedSize is -1. For example, a fixedSize of 5 with three tabs fills three
        // fifths of the row.
        if (type == TabType.FIXED) {
            if (fixedSize != -1) {
                tabBinding.linerLayout.weightSum = fixedSize.toFloat()
            } else {
                tabBinding.linerLayout.weightSum = tabCount.toFloat()
            }
            layoutParams.width = 0
            layoutParams.weight = 1F
        }

        list.forEachIndexed { index, tabItem ->
            tabItem.apply {
                position = index
                // Only index 0 starts as selected, because currentPosition was just reset to 0.
                selected?.o(index == currentPosition)
                enableColor = enableStyle.color
                enableAppearance = enableStyle.appearance
                disableColor = disableStyle.color
                disableAppearance = disableStyle.appearance
            }

            when (childLayoutType) {
                ChildLayoutType.DEFAULT -> addDefaultItem(
                    position = index,
                    item = tabItem,
                    layoutParams = layoutParams
                )
                ChildLayoutType.PRODUCT_FILTER -> addProductFilterItem(
                    position = index,
                    item = tabItem,
                    layoutParams = layoutParams
                )
                ChildLayoutType.PRODUCT_CATEGORY -> addProductCategoryItem(
                    position = index,
                    item = tabItem,
                    layoutParams = layoutParams,
                    isLast = index == list.lastIndex
                )
                ChildLayoutType.COORDI_FILTER -> addCoordiFilterItem(
                    position = index,
                    item = tabItem,
                    layoutParams = layoutParams
                )
                ChildLayoutType.MAIN_HOME -> addFixedItem(
                    position = index,
                    item = tabItem,
                    layoutParams = layoutParams
                )
                else -> {

                }
            }
        }
        dataList.clear()
        dataList.addAll(list)
    }

    private fun updateTabSelection(index: Int) {
        // Matches on each item's stored position rather than on its list index; bindTabs sets the
        // two to the same value.
        dataList.forEach { more ->
            more.selected?.o(more.position == index)
        }
    }

    /**
     * Updates the selection and the indicator without moving the pager, without calling
     * tabClickListener and without updating currentPositionLiveData.
     */
    fun selectTab(index : Int) {
        currentPosition = index
        updateTabSelection(index)
        setCurrentIndicator(index)
    }

    /**
     * 잠시 후 positionOffset 을 아주 작은 값으로 바꾸고 다시 그린다
     */
    fun resetPositionOffsetDelayed() {
        // After 300 ms, the offset becomes just above 0, so drawIndicator takes its blending
        // branch. There, the indicator is recomputed almost entirely from the current tab's
        // bounds.
        postDelayed({
            positionOffset = 0.0000001F
            invalidate()
        }, 300)
    }

    override fun observeCurrentPosition() {
        super.observeCurrentPosition()

        // Observes with this view as the lifecycle owner and refreshes the selected state for each
        // emitted index.
        currentPositionLiveData.observe(this) { index ->
            updateTabSelection(index)
        }
    }

    /**
     * Called repeatedly while the pager moves. Position is the page on the left, and
     * positionOffset runs from 0 up to 1 toward the next page.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float) {
        currentPosition = position
        this.positionOffset = positionOffset

        try {
            // The bounds check keeps getChildAt from returning null. The offset in pixels is the
            // fraction times the child's width, so 0.5 of a 120px child gives 60.
            if (tabBinding.linerLayout.childCount > position) {
                val currentTabView = tabBinding.linerLayout.getChildAt(position)
                val offsetPixel = (positionOffset * currentTabView.width).toInt()
                scrollToTab(position, offsetPixel)
            }
        } catch (e: Exception) {
        }
        // Redraws so that onDraw can blend the indicator with the new offset.
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Once scrolling settles, the final position is pushed to the LiveData, and the indicator
        // snaps to that tab's bounds.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            currentPositionLiveData.o(currentPosition)
            setCurrentIndicator(currentPosition)
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With tabs present, or with no bottom line, both the line and the indicator are drawn
        // unless indicatorHeight is -1. With no tabs and a positive bottom line height, only the
        // line is drawn.
        if (tabCount != 0 || bottomLineHeight <= 0) {
            if (indicatorHeight == -1F) return

            drawBottomLine(canvas)

            drawIndicator(canvas, currentPosition, positionOffset)
        } else {
            drawBottomLine(canvas)
        }
    }

    private fun drawBottomLine(canvas: Canvas) {
        if (bottomLineHeight > 0) {
            // Top and bottom are set only while the rectangle still has zero height; right is
            // refreshed on every draw so the line spans the container's current width.
            if (bottomLineRect.height() == 0F) {
                bottomLineRect.left = 0F
                bottomLineRect.top = height - bottomLineHeight
                bottomLineRect.bottom = height.toFloat()
            }
            bottomLineRect.right = tabBinding.linerLayout.right.toFloat()
            canvas.drawRect(bottomLineRect, bottomLinePaint)
            canvas.save()
        }
    }

    private fun drawIndicator(canvas: Canvas, position: Int, positionOffset: Float) {
        // The indicator's top and bottom are set once, on the first draw where the view has a
        // height, and are kept after that.
        if (indicatorRect.top == 0F && height > 0) {
            indicatorRect.top = height - indicatorHeight
            indicatorRect.bottom = height.toFloat()
        }

        // Blends only while dragging toward a next tab. For bounds of 100–200 and 220–300 at
        // offset 0.25, left becomes 130 and right becomes 225, before padding is applied.
        if (positionOffset > 0F && currentPosition < tabCount - 1) {
            tabBinding.linerLayout

            runCatching {
                val currentTextView = dataList[position].view
                val nextTextView = dataList[position + 1].view

                if (currentTextView != null && nextTextView != null) {
                    val left: Float = nextTextView.left * positionOffset +
                            currentTextView.left * (1.0f - positionOffset)
                    val right: Float = nextTextView.right * positionOffset +
                            currentTextView.right * (1.0f - positionOffset)

                    indicatorRect.left = left - indicatorPadding
                    indicatorRect.right = right + indicatorPadding
                }
            }

        }

        // A positive corner radius draws rounded corners; otherwise the indicator is a plain
        // rectangle.
        if (indicatorCornerRadius > 0F) {
            canvas.drawRoundRect(
                indicatorRect,
                indicatorCornerRadius,
                indicatorCornerRadius,
                indicatorPaint
            )
        } else {
            canvas.drawRect(indicatorRect, indicatorPaint)
        }
    }
}
