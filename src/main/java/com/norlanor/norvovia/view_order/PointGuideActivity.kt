/*
 * Hosts the point guide as tabbed pages: the tab titles come from a string array, the pager
 * adapter builds one page per title, and the tab layout is linked to the pager. Selecting a tab
 * sends a screen view named after the tab's text. Reselecting a tab calls onTabShown on that page.
 * An int extra picks the first page shown, and showGuide opens the login screen for a result.
 */
package com.norlanor.norvovia.view_order

import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.deletable.TabSelectedAdapter
import com.norlanor.norvovia.databinding.AppBarTabPagerBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.setOnTabSelectedCallback
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_order.contract.PointGuideContract
import com.norlanor.norvovia.view_order.presenter.PointGuidePresenter
import com.norlanor.norvovia.view_pay.adapters.PointPagerAdapter

@BindToBaseView(PointGuidePresenter::class)
class PointGuideActivity : ToolbarActivity<PointGuideContract.Presenter>(),
    PointGuideContract.View {

    private val binding: AppBarTabPagerBinding by ActivityBindingDelegate(R.layout.activity_point_guide)
    /**
     * Built lazily on first use in onCreate, when the fragment manager and resources are ready;
     * the title array's length sets the page count checked below.
     */
    private val pagerAdapter by lazy {
        PointPagerAdapter(
            supportFragmentManager,
            resources.getStringArray(R.array.point_guide_titles)
        )
    }

    private val tabListener by lazy {
        object : TabSelectedAdapter() {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Asks the adapter for the page at the reselected tab's position and calls
                // onTabShown on it, so a repeated tap acts on the page already on screen.
                tab?.run { pagerAdapter.getItem(position).onTabShown() }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The base adapter's handling runs first, then the analytics call.
                super.onTabSelected(tab)
                tab?.run {
                    appComponent.environment.analyticsManager
                        .sendScreenView(this@PointGuideActivity, text.toString())
                }
            }
        }
    }

    override fun showGuide() {
        val intent = Intent(this, LoginActivity::class.java)
        // Starts the login screen and waits for a result under this request code.
        startActivityForResult(intent, 0x3007)
    }

    override fun getShowState(): ScreenName = ScreenName.NOT_NOW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, getString(R.string.order_point_guide_title))
        binding.tabLayout.run {
            setupWithViewPager(binding.viewPager)
            setOnTabSelectedCallback(tabListener)
        }
        binding.viewPager.adapter = pagerAdapter

        // A missing extra gives 0, the first page. With three titles, a value of 5 fails the check
        // and the pager stays where it is.
        val initSchemePage = intent.getIntExtra("scheme_page", 0)
        if (initSchemePage < pagerAdapter.count) {
            // Passing false jumps straight to the page with no scroll animation.
            binding.viewPager.setCurrentItem(initSchemePage, false)
        }
    }

}
