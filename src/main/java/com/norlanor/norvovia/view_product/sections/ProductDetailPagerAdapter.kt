/*
 * Backs a three-page product pager holding info, reviews and questions fragments for one
 * productId. The fragments are built up front in init and returned by position. Titles come from
 * the titles array, and the reviews title is filled with count.
 */
package com.norlanor.norvovia.view_product.sections

import android.os.Parcelable
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.view.BaseFragment
import com.norlanor.norvovia.view_product.ProductInfoFragment
import com.norlanor.norvovia.view_product.ProductQuestionFragment
import com.norlanor.norvovia.view_product.ProductReviewsFragment

class ProductDetailPagerAdapter(
        fm: FragmentManager,
        private val productId: Long,
        private val count: Int,
        private val titles: Array<String>)
    : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = SparseArray<BaseFragment<*>>()

    companion object {}

    init {
        // Pages are keyed 0 to 2, so getCount is 3 and titles needs at least three entries.
        fragments.put(0, ProductInfoFragment.newInstance(productId))
        fragments.put(1, ProductReviewsFragment.newInstance(productId))
        fragments.put(2, ProductQuestionFragment.newInstance(productId))
    }

    override fun getCount(): Int {
        return fragments.size()
    }

    /**
     * Returning null means no saved fragment states are written into the pager's state.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // For a count of 1234, titles[1] is filled with NumberFormatter's text for 1234. For a
            // count of 150000, it gets 99.999+.
            1 -> {
                // The reviews title is a format string. Any count of 100000 or more is shown as the
                // fixed "99.999+" label.
                String.format(titles[position],
                        if (count >= 100000) "99.999+" else NumberFormatter.formatNumber(count))
            }
            else -> {
                titles[position]
            }
        }
    }

    override fun getItem(position: Int): BaseFragment<*> {
        return fragments.get(position)
    }
}
