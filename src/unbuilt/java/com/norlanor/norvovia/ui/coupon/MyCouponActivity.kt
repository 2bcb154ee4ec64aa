/*
 * Hosts a two-page pager of available and expired coupons and copies the view model's title texts
 * into the matching tab labels. Any emission of unitLiveData closes the activity.
 */
package com.norlanor.norvovia.ui.coupon

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ActivityMyCouponBinding

class MyCouponActivity: MyCouponBaseActivity<ActivityMyCouponBinding, MyCouponActivityViewModel>(LayoutIds.activity_my_coupon) {
    override val viewModel by viewModels<MyCouponActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewPager.adapter = MyCouponPagerAdapter(this)
        viewModel.apply {
            countTitle.observe(this@MyCouponActivity) {
                // Tab 0 shows the count title. The safe call skips the update when no text view is
                // found for the tab.
                binding.tabLayout.getTabTextView(0)?.apply { text = it }
            }
            pageTitle.observe(this@MyCouponActivity) {
                binding.tabLayout.getTabTextView(1)?.apply { text = it }
            }
            unitLiveData.observe(this@MyCouponActivity) {
                finish()
            }
        }
    }

    inner class MyCouponPagerAdapter(activity: AppCompatActivity): FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment =
            if (position == 0) AvailableCouponFragment.newInstance()
            else ExpiredCouponFragment.newInstance()
    }

}
