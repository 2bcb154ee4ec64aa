/*
 * A Flexbox layout manager that, after each real layout pass, tells an optional listener how many
 * flex lines the items fill, along with the item count and a label the caller sets. The line
 * figure comes from a reflective call into the superclass. Any exception thrown there is
 * swallowed, so the layout itself goes ahead even when no callback is made.
 */
package com.norvovia.view.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class SafeFlexboxLayoutManager : FlexboxLayoutManager {
    interface PositionListener {
        fun onPositionChanged(row: Int, column: Int, label: String?)
    }

    private var listener: PositionListener? = null

    private var label: String? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    fun setListener(listener: PositionListener?) {
        this.listener = listener
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    /**
     * Wraps any incoming params in flexbox params, so children added with plain params still carry
     * the flex fields this manager reads.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return FlexboxLayoutManager.LayoutParams(lp)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        state ?: return
        try {
            // Pre-layout passes are only measurement runs for animations, so they are not
            // reported.
            if (state.isPreLayout) {
                return
            }
            // Reads the flex line of the last item through FlexboxLayoutManager's private method
            val method = SafeFlexboxLayoutManager::class.java.superclass
                .getDeclaredMethod("getPositionToFlexLineIndex", Int::class.java)
            method.isAccessible = true

            val itemCount = state.itemCount
            val lastVisible = method.invoke(this, itemCount - 1) as Int
            listener?.onPositionChanged(lastVisible + 1, itemCount, label)
        } catch (e: Exception) {
        }
    }
}
