/*
 * Pager adapter for the two coupon tabs, with my coupons at position 0 and downloadable coupons at
 * 1. Both fragments are created once, with the adapter, and served from a SparseArray, so getCount
 * is 2. The resume-only-current behavior resumes only the page on screen.
 */
package com.norlanor.norvovia.view_coupon.section

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_coupon.CouponDownloadFragment
import com.norlanor.norvovia.view_coupon.MyCouponsFragment

class CouponPagerAdapter(
        fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = SparseArray<TabFragment<*>>().apply {
        put(0, MyCouponsFragment.create())
        put(1, CouponDownloadFragment.newInstance())
    }

    override fun getItem(position: Int): TabFragment<*> = fragments.get(position)

    override fun getCount() = fragments.size()

    companion object

}
