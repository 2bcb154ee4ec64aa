package com.norlanor.norvovia.customview.deletable

import com.google.android.material.tabs.TabLayout

// Empty tab callbacks so subclasses override only the ones they need
abstract class TabSelectedAdapter : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
