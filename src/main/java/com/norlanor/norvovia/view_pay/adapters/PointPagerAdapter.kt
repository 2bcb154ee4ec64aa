/*
 * Pages between two point tabs: a level-system fragment at 0 and a history fragment at 1. Both are
 * created once when the adapter is built and kept in a SparseArray, and only the current page is
 * resumed. Titles come from the given array and are used only when its length matches the page
 * count.
 */
package com.norlanor.norvovia.view_pay.adapters

import android.os.Parcelable
import android.util.SparseArray

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_order.PointHistoryFragment
import com.norlanor.norvovia.view_order.PointLevelSystemFragment

class PointPagerAdapter(
        fm: FragmentManager,
        private val titles: Array<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: SparseArray<TabFragment<*>> = SparseArray()

    init {
        fragments.put(0, PointLevelSystemFragment.createInstance())
        fragments.put(1, PointHistoryFragment.createInstance())
    }

    override fun getCount(): Int = fragments.size()

    override fun getPageTitle(position: Int): CharSequence? {
        // With a titles array of any length other than two, every tab title is blank.
        return if (count == titles.size) {
            titles[position]
        } else ""
    }

    override fun getItem(position: Int): TabFragment<*> {
        return fragments[position]
    }

    /**
     * Returning null saves no fragment state for the pager to restore.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    companion object
}
