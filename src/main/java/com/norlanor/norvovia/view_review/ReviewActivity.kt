/*
 * Shows the user's review history as tabs over a view pager. The tab layout is linked to the
 * pager, and the lazily built pager adapter supplies the tab titles from a string array. The tab
 * listener sends an analytics screen view, named with the tab's text, whenever a tab is selected.
 * Reselecting the current tab instead calls onTabShown on that tab's page.
 */
package com.norlanor.norvovia.view_review

import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.deletable.TabSelectedAdapter
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.databinding.TabPagerBinding
import com.norlanor.norvovia.setOnTabSelectedCallback
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_review.adapter.ReviewPagerAdapter
import com.norlanor.norvovia.view_review.contract.ReviewContract
import com.norlanor.norvovia.view_review.presenter.ReviewPresenter

@BindToBaseView(ReviewPresenter::class)
class ReviewActivity : ToolbarActivity<ReviewContract.Presenter>(), ReviewContract.View {

	private val binding by ActivityBindingDelegate<TabPagerBinding>(R.layout.activity_review)
	private val tabListener by lazy {
		object : TabSelectedAdapter() {
			override fun onTabReselected(tab: TabLayout.Tab?) {
				if (tab != null) {
					// The tab position is used as the pager index, so the tabs and the adapter's
					// pages must stay in the same order.
					pagerAdapter.getItem(tab.position).onTabShown()
				}
			}

			override fun onTabSelected(tab: TabLayout.Tab?) {
				super.onTabSelected(tab)
				if (tab != null) {
					// The screen view is named with the tab's visible title.
					this@ReviewActivity.appComponent.environment.analyticsManager
						.sendScreenView(this@ReviewActivity, tab.text.toString())
				}
			}
		}
	}
	private val pagerAdapter by lazy {
		ReviewPagerAdapter(supportFragmentManager, resources.getStringArray(R.array.review_tab_titles))
	}

	override fun refreshReviews() {
		// Opens the login screen for a result with request code 12297.
		startActivityForResult(Intent(this, LoginActivity::class.java), 12297)
	}

	override fun getShowState() = ScreenName.MY_REVIEW_HISTORY

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setToolbar(binding.titleToolbar, getString(R.string.review_list_title))
		binding.tabLayout.apply {
			// The tab layout follows the pager's adapter, so the tabs are filled once the adapter
			// is assigned on the next lines.
			setupWithViewPager(binding.viewPager)
			setOnTabSelectedCallback(tabListener)
		}
		binding.viewPager.adapter = pagerAdapter
	}
}
