package com.norlanor.norvovia

import android.view.View

/** A click listener that ignores a second click within 500 ms (MVVM views and holders). */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}
