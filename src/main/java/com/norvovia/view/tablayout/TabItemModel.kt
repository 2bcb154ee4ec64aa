package com.norvovia.view.tablayout

/** One tab of a tab layout: its title (only what callers use). */
data class TabItemModel(val title: String)
