package com.norlanor.norvovia.utils

/**
 * Page of the product detail image pager that was last shown.
 */
class ViewerState {
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }
}
