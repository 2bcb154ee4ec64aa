/*
 * A Material RangeSlider that reads a height and track offset from XML, writes them into private
 * fields of RangeSlider's parent class by reflection after inflation, and reports touch phases to
 * an optional TouchListener. The bound and range setters compare on whole numbers and assign only
 * when those differ, so repeated calls with the same integers leave the slider untouched.
 */
package com.norvovia.view.slider

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.slider.RangeSlider
import com.norlanor.norvovia.R
import java.util.Collections
import com.norlanor.norvovia.utils.ViewUtils

/**
 * 自定义 [RangeSlider] 控件
 */
class CustomRangeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RangeSlider(context, attrs, defStyleAttr) {

    /**
     * Stays -1 unless the sliderHeight attribute is set, and -1 makes onFinishInflate skip all the
     * reflective writes.
     */
    private var sliderHeight: Float = -1f
    private var trackTopOffset: Float = -1f

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.CustomRangeSlider
        ).apply {
            try {
                sliderHeight = getDimension(
                    R.styleable.CustomRangeSlider_sliderHeight, -1f
                )
                // Defaults to 0 when the attribute is absent, and is written into trackTop only
                // when sliderHeight is set.
                trackTopOffset = getDimension(
                    R.styleable.CustomRangeSlider_trackTop, 0f
                )
            } catch (ignore: Exception) {
            }
            recycle()
        }
    }


    fun setStartValue(startValue: Int) {
        // Compared after truncation: a valueFrom of 0.6 and a startValue of 0 count as equal, so
        // nothing is assigned.
        if (startValue != valueFrom.toInt()) {
            valueFrom = startValue.toFloat()
        }
    }

    fun setEndValue(endValue: Int) {
        if (endValue != valueTo.toInt()) {
            valueTo = endValue.toFloat()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        //由于官方提供的rangeSlider属性设置有限，此处通过反射来修改样式属性
        if (sliderHeight != -1f) {
            // A missing field or a denied access is absorbed by runCatching, and fields written
            // before the failure keep their new values.
            runCatching {
                // The fields are looked up on RangeSlider's superclass, two levels above this
                // class.
                val superSuperClass = CustomRangeSlider::class.java.superclass.superclass
                if (superSuperClass != null) {
                    superSuperClass.getDeclaredField("widgetHeight").apply {
                        isAccessible = true
                        set(this@CustomRangeSlider, sliderHeight.toInt())
                    }

                    superSuperClass.getDeclaredField("labelPadding").apply {
                        isAccessible = true
                        set(this@CustomRangeSlider, 0)
                    }

                    superSuperClass.getDeclaredField("trackTop").apply {
                        isAccessible = true
                        set(this@CustomRangeSlider, trackTopOffset.toInt())
                    }

                    superSuperClass.getDeclaredField("trackSidePadding").apply {
                        isAccessible = true
                        set(this@CustomRangeSlider, ViewUtils.dpToPx(11))
                    }
                }
            }
        }
    }

    /**
     * The listener is told before super handles the event, and super's result is returned for
     * every action.
     */
    override fun onTouchEvent(event: MotionEvent) = when (event.action) {
        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
            listener?.onTouchMove()
            super.onTouchEvent(event)
        }

        MotionEvent.ACTION_UP -> {
            listener?.onTouchEnd()
            super.onTouchEvent(event)
        }

        MotionEvent.ACTION_CANCEL -> {
            listener?.onTouchCancel()
            super.onTouchEvent(event)
        }

        else -> super.onTouchEvent(event)
    }

    /**
     * 设置范围的值
     */
    fun setRangePair(pair: Pair<Number, Number>) {
        // Collections.min and max throw on an empty values list, and the lowest and highest thumbs
        // are compared as integers.
        val min = Collections.min(values).toInt()
        val max = Collections.max(values).toInt()
        if (min != pair.first.toInt() || max != pair.second.toInt()) {
            // Pair values are truncated, so (2.7, 8.9) becomes [2.0, 8.0], with the thumbs in pair
            // order.
            values = listOf(
                pair.first.toInt().toFloat(),
                pair.second.toInt().toFloat()
            )
        }
    }

    var listener: TouchListener? = null

    /**
     * [CustomRangeSlider] 触碰监听
     */
    interface TouchListener {
        /**
         * 触碰结束
         */
        fun onTouchEnd()

        /**
         * 触碰移动
         */
        fun onTouchMove()

        /**
         * 触碰取消
         */
        fun onTouchCancel()
    }
}
