/*
 * Backs the ranking pager with three tabs: product ranking, popular stores and popular brands. The
 * popular stores and popular brands tabs both use StoreRankingFragment and differ only in their
 * isBrand flag.
 */
package com.norlanor.norvovia.view_search.adapter

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norlanor.norvovia.view.base.SubTabFragment
import com.norlanor.norvovia.view_search.ProductRankingFragment
import com.norlanor.norvovia.view_search.StoreRankingFragment

/**
 * titles is indexed by page position, so it needs at least three entries or getPageTitle throws.
 */
class RankingPagerAdapter(fm: FragmentManager, private val titles: Array<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        const val RANKING_PRODUCT_PAGE = 0
        const val RANKING_POPULAR_STORE_PAGE = 1
        const val RANKING_POPULAR_BRAND_PAGE = 2
    }

    /**
     * The fragments are created once, when the adapter is built, and getItem returns those same
     * instances; keys 0 to 2 are contiguous, so the size is 3.
     */
    private val fragments = SparseArray<SubTabFragment<*>>().apply {
        put(RANKING_PRODUCT_PAGE, ProductRankingFragment.newInstance())
        put(RANKING_POPULAR_STORE_PAGE, StoreRankingFragment.newInstance(isBrand = false))
        put(RANKING_POPULAR_BRAND_PAGE, StoreRankingFragment.newInstance(isBrand = true))
    }

    override fun getCount(): Int {
        return fragments.size()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): SubTabFragment<*> {
        return fragments[position]
    }
}
