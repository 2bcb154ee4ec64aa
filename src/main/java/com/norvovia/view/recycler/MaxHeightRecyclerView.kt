package com.norvovia.view.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.utils.ViewUtils

/**
 * 最大高度自适应 [RecyclerView]
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * 最大高度
     */
    private var maxHeight = -1

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.MaxHeightRecyclerView
        ).apply {
            try {
                setMaxHeight(getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, -1))
            } finally {
                recycle()
            }
        }

        // In the layout editor the view is drawn at its maximum height, so the preview shows the
        // cap.
        if (isInEditMode && maxHeight > 0) {
            ViewUtils.setHeight(this, maxHeight)
        }
    }

    /**
     * Only -1 skips the cap. Otherwise the parent's size is capped (or the cap alone is used when the
     * parent gives no limit) and passed as AT_MOST, so a
     * short list still wraps: parent 800px with max 500 gives AT_MOST 500.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) = when (maxHeight) {
        -1 -> super.onMeasure(widthSpec, heightSpec)
        else -> super.onMeasure(
            widthSpec, View.MeasureSpec.makeMeasureSpec(
                if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight
                else View.MeasureSpec.getSize(heightSpec).coerceAtMost(maxHeight), View.MeasureSpec.AT_MOST
            )
        )
    }

    /**
     * 设置最大高度，-1 表示不限制
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }
}
