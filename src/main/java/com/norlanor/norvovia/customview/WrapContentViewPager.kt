/*
 * Makes a ViewPager as tall as one chosen child: onMeasure measures the child at the index set by
 * setChildIndex with unlimited height, then passes that height on as an exact spec; setChildIndex
 * calls requestLayout so the new index takes effect.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager : ViewPager {
    private var mChildIndex = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setChildIndex(index: Int) {
        mChildIndex = index
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        try {
            // An out-of-range index gives null and keeps the parent's spec; a child measuring
            // 480px turns the height into EXACTLY 480.
            val mView = getChildAt(mChildIndex)
            if (mView != null) {
                mView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                heightSpec = MeasureSpec.makeMeasureSpec(mView.measuredHeight, MeasureSpec.EXACTLY)
            }
        } catch (e: Exception) {
            // Keep the given height spec if the child cannot be measured
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
