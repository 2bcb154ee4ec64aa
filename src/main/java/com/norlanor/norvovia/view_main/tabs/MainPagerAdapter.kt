/*
 * Supplies the main screen's five tab pages to a pager from a fixed map of fragments created once
 * with the adapter. Positions 0 to 4 give the ranking, coordi, today, sale and My Norvovia pages,
 * and the same numbers pick each page's title.
 */
package com.norlanor.norvovia.view_main.tabs

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_coordi.CoordiTabFragment
import com.norlanor.norvovia.view_mylookpin.MyNorvoviaFragment
import com.norlanor.norvovia.view_sale.SaleTabFragment
import com.norlanor.norvovia.view_search.RankingTabFragment
import com.norlanor.norvovia.view_today.TodayTabFragment

// Behavior 1: only the current fragment is moved to the resumed state.
class MainPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * All five fragments are built eagerly here, and getItem hands back these same instances, so
     * the pager never gets a fresh fragment for a position.
     */
    private val fragments = SparseArray<TabFragment<*>>().apply {
        put(0, RankingTabFragment.FACTORY.newInstance())
        put(1, CoordiTabFragment.newInstance())
        put(2, TodayTabFragment.createFragment())
        put(3, SaleTabFragment.create())
        put(4, MyNorvoviaFragment.create())
    }

    override fun getCount(): Int {
        return fragments.size()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Any position other than 0 to 3 falls back to the My Norvovia title. The order must match
        // the keys in fragments.
        return context.getString(when (position) {
            0 -> R.string.ranking_tab_name
            1 -> R.string.coordi_tab_name
            2 -> R.string.today_tab_name
            3 -> R.string.sale_tab_name
            else -> R.string.mylookpin_tab_name
        })
    }

    override fun getItem(position: Int): TabFragment<*> {
        return fragments.get(position)
    }

    override fun saveState(): Parcelable? {
        // Returning null means the adapter adds nothing to the pager's saved state, so saved
        // fragment states are not carried through a restore.
        return null
    }

    companion object
}
