/*
 * Provides the two keyword tabs of a pager: position 0 is popular keywords and position 1 is
 * recent keywords. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment
 * reaches the resumed state.
 */
package com.norlanor.norvovia.view_search.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norlanor.norvovia.view_search.PopularKeywordsFragment
import com.norlanor.norvovia.view_search.RecentSearchKeywordsFragment

class KeywordsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    /**
     * Any position other than 0 gives the recent-keywords fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> PopularKeywordsFragment.create()
            else -> RecentSearchKeywordsFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * Positions past 1 have no title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "인기 검색어"
            1 -> "최근 검색어"
            else -> null
        }
    }
}
