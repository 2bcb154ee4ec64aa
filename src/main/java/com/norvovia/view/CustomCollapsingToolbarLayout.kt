/*
 * Keeps a collapsing toolbar from counting the top system inset twice when its height is
 * unconstrained. After the normal measure pass, onMeasure reads the inset that the parent class
 * stores in its private field y. If this layout and one of its children both fit system windows,
 * it measures again with that inset subtracted. The reflective read runs on every measure pass
 * while this layout fits system windows.
 */
package com.norvovia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.ArrayList

class CustomCollapsingToolbarLayout(context: Context, attrs: AttributeSet?, defStyle: Int) :
    CollapsingToolbarLayout(
        context, attrs, defStyle
    ) {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(
        context,
        attrs,
        0
    )

    //通过反射读取父类的私有字段y
    private val topSystemInset: Int
        get() {
            // The parent keeps this inset in a private field, so it is read by reflection. A null
            // value, or one that is not a WindowInsetsCompat, gives 0.
            val yField = CollapsingToolbarLayout::class.java.getDeclaredField("y")
            // getDeclaredField throws if the parent class has no field with this name, and nothing
            // here catches it, so the exception propagates out of onMeasure.
            yField.isAccessible = true
            val obj = yField[this]
            val inset: WindowInsetsCompat? = if (obj is WindowInsetsCompat) {
                obj
            } else {
                null
            }
            return inset?.systemWindowInsetTop ?: 0
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass uses the caller's spec, and its measuredHeight is the value the second
        // pass shrinks.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ViewCompat.getFitsSystemWindows(this@CustomCollapsingToolbarLayout)) {
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            val inset = topSystemInset
            // Only an UNSPECIFIED height, as inside a scrolling parent, is corrected. Example: a
            // first pass of 300 px with an inset of 24 px is remeasured as exactly 276 px.
            if (mode == MeasureSpec.UNSPECIFIED && inset > 0) {
                val children: MutableList<View> = ArrayList()
                for (index in 0 until childCount) {
                    children.add(
                        getChildAt(index)
                    )
                }
                //任一子View满足条件时,减去顶部inset后重新测量
                if (children.isNotEmpty()) {
                    for (child in children) {
                        if (ViewCompat.getFitsSystemWindows(child)) {
                            super.onMeasure(
                                widthMeasureSpec,
                                MeasureSpec.makeMeasureSpec(
                                    measuredHeight - inset,
                                    MeasureSpec.EXACTLY
                                )
                            )
                            // Stopping at the first matching child means the layout is measured at
                            // most twice, however many children fit system windows.
                            break
                        }
                    }
                }
            }
        }
    }
}
