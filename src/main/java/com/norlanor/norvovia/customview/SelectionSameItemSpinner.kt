/*
 * Spinner that can tell a SelectionCallback about selections made through setSelection(Int), and
 * that can also set a selection without notifying it.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class SelectionSameItemSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {
    private var selectionCallback: SelectionCallback? = null

    // Notifies the callback even when the already selected item is chosen again
    override fun setSelection(position: Int) {
        super.setSelection(position)
        // The check runs after super, so it fires whenever position ends up as the selected
        // position while a callback is set.
        if (position == selectedItemPosition && selectionCallback != null) {
            selectionCallback?.onSameItemSelected(this, selectedItem)
        }
    }

    fun hasNoCallback(): Boolean {
        return selectionCallback == null
    }

    fun setSelectionWithoutCallback(position: Int) {
        // Clearing the field is what makes the override skip its notification; the previous
        // callback, which may be null, is restored afterwards.
        val callback = selectionCallback
        selectionCallback = null
        setSelection(position)
        selectionCallback = callback
    }

    fun setSelectionCallback(selectionCallback: SelectionCallback) {
        this.selectionCallback = selectionCallback
    }

    interface SelectionCallback {
        fun onSameItemSelected(spinner: SelectionSameItemSpinner, item: Any)
    }
}
