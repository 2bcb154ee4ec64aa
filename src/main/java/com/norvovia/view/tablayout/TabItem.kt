package com.norvovia.view.tablayout

import android.view.View

/** One tab of a LinePagerTabLayout: its title, the layout of its page, and the tab view once laid out. */
data class TabItem(val title: String, val layoutId: Int = 0) {
    var view: View? = null
}
