/*
 * Drives a two-page tab pager of fit selection screens: the constructor builds one
 * ProductFitSelectFragment for SLEEVE at page 0 and one for LAYERED at page 1, and the count,
 * titles and pages all come from that fixed set.
 */
package com.norlanor.norvovia.dialog.adapter

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_basic.ProductFitSelectFragment

class FitTabPagerAdapter(fm: FragmentManager, private val titles: Array<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments: SparseArray<TabFragment<*>> = SparseArray()

    init {
        fragments.put(0, ProductFitSelectFragment.newInstance(NorvoviaConfigManager.LayoutType.SLEEVE))
        fragments.put(1, ProductFitSelectFragment.newInstance(NorvoviaConfigManager.LayoutType.LAYERED))
    }

    override fun getCount(): Int = fragments.size()

    override fun getPageTitle(position: Int): CharSequence {
        // titles needs at least two entries, because the page count comes from fragments and not
        // from titles.
        return titles[position]
    }

    override fun getItem(position: Int): TabFragment<*> {
        return fragments[position] as TabFragment<*>
    }

    companion object
}
