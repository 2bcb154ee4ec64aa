package com.norlanor.norvovia.customview.deletable

import com.google.android.material.tabs.TabLayout

// Empty tab callbacks so subclasses override only the ones they need
abstract class TabSelectedAdapter : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2?) {
    }

    override fun b(tab: TabLayout.g_2?) {
    }

    override fun c(tab: TabLayout.g_2?) {
    }
}
