package util

import android.view.View

// Size setters CosmosRatingView calls on its star and divider views.

fun View.setSize(width: Int, height: Int) {
    layoutParams = layoutParams?.apply {
        this.width = width
        this.height = height
    }
}

/** A square of [size]. */
fun View.resize(size: Int) = setSize(size, size)
