/*
 * Calls setHasFixedSize(true) at construction, so every instance and subclass lets RecyclerView
 * assume that adapter content changes never change its own size.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView] with fixed size.
 */
open class FixedSizedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RecyclerView(context, attrs, defStyle) {

    init {
        setHasFixedSize(true)
    }
}
