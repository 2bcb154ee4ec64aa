/*
 * Shows the user's reviews on two swipeable pages, built on demand by an inner
 * FragmentStateAdapter: page 0 holds the writable reviews fragment and page 1 holds the written
 * reviews fragment.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norlanor.norvovia.R
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityMyReviewsBinding

class MyReviewsActivity : ViewModelActivity<MyReviewsViewModel, ActivityMyReviewsBinding>(R.layout.activity_my_reviews) {

    override val viewModel: MyReviewsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the activity ties the adapter's fragments to this activity's fragment manager
        // and lifecycle.
        binding.viewPager.adapter = ReviewsPagerAdapter(this)
    }

    inner class ReviewsPagerAdapter(fm: androidx.fragment.app.FragmentActivity) : FragmentStateAdapter(fm) {
        override fun getItemCount() = 2

        /**
         * Position 0 yields the writable list; any other position yields the written list, which
         * with a count of 2 means position 1.
         */
        override fun createFragment(position: Int): Fragment =
            if (position == 0) {
                MyWritableReviewsFragment.newInstance()
            } else {
                MyWrittenReviewsFragment.newInstance()
            }
    }
}
