/*
 * Serves two fixed review tabs, writable and written, from fragments made once when the adapter is
 * built, so getItem returns the same instances every time. Titles come from the given array only
 * when it holds exactly as many entries as there are tabs.
 */
package com.norlanor.norvovia.view_review.adapter

import android.os.Parcelable
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_review.WritableReviewFragment
import com.norlanor.norvovia.view_review.WrittenReviewFragment

class ReviewPagerAdapter(fm: FragmentManager, private val titles: Array<String>) : FragmentStatePagerAdapter(fm, 1) {
    companion object {
        private const val WRITABLE = 0
        private const val WRITTEN = 1
    }

    private val fragments = SparseArray<TabFragment<*>>()

    init {
        fragments.put(WRITABLE, WritableReviewFragment.create())
        fragments.put(WRITTEN, WrittenReviewFragment.create())
    }

    override fun getCount() = fragments.size()

    override fun getPageTitle(position: Int) =
            if (count == titles.size)
                titles[position]
            else
                ""

    override fun getItem(position: Int): TabFragment<*> = fragments.get(position)

    override fun saveState(): Parcelable? = null
}
