/*
 * Forwards a click to clickListener and then ignores further clicks for debounceMillis, 300 ms by
 * default, until a task posted to the clicked view turns them back on.
 */
package com.norlanor.norvovia.customview

import android.view.View
import android.view.View.OnClickListener

class DebouncedClickListener(
    private val clickListener: OnClickListener,
    private val debounceMillis: Long = 300
) : OnClickListener {

    private var enabled = true

    override fun onClick(v: View?) {
        if (enabled) {
            enabled = false
            v?.postDelayed({ enabled = true }, debounceMillis)
            clickListener.onClick(v)
        }
    }

    companion object

}
