/*
 * Hosts the point guide as tabbed pages: a pager adapter built from a string array of titles
 * supplies the fragments, and the tab layout is bound to the view pager. Reselecting a tab scrolls
 * its fragment to the top or refreshes it, and selecting a tab logs an analytics event. The screen
 * closes when the view model reports a failed login.
 */
package com.norlanor.norvovia.ui.activities

import adapters.PointGuidePagerAdapter
import analytics.AnalyticsManager
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.base.BaseTabViewModelActivity
import com.norlanor.norvovia.databinding.ActivityPointGuideBinding
import com.norlanor.norvovia.viewmodels.PointGuideViewModel
import com.norlanor.norvovia.R.layout as LayoutIds
import core.addTabListener
import dagger.hilt.android.AndroidEntryPoint
import fragments.RefreshableFragment
import fragments.ScrollableFragment
import javax.inject.Inject
import listeners.OnTabSelectedAdapter
import com.norlanor.norvovia.R.array as ArrayRes
import com.norlanor.norvovia.R.string as StringRes

@AndroidEntryPoint
class PointGuideActivity :
    BaseTabViewModelActivity<ActivityPointGuideBinding, PointGuideViewModel>(
        layoutId = LayoutIds.point_guide
    ) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override val viewModel: PointGuideViewModel by viewModels()

    private val pagerAdapterDelegate = lazy {
        PointGuidePagerAdapter(
            supportFragmentManager,
            resources.getStringArray(ArrayRes.pointGuideTitles)
        )
    }
    private val pagerAdapter: PointGuidePagerAdapter by pagerAdapterDelegate

    /**
     * Lazy, so the listener and pagerAdapter are created on first use in onCreate.
     */
    private val tabListenerDelegate = lazy {
        object : OnTabSelectedAdapter() {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    pagerAdapter.getFragment(it)?.run {
                        // Checks run in order, so a fragment that is both scrollable and
                        // refreshable is only scrolled; a fragment that is neither, or a null one,
                        // is ignored.
                        when (this) {
                            is ScrollableFragment -> scrollToTop()
                            is RefreshableFragment -> refresh()
                        }
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                super.onTabSelected(tab)
                tab?.let {
                    // The event is named after the activity's simple class name and carries the
                    // tab's visible label.
                    analyticsManager.logEvent(this@PointGuideActivity.javaClass.simpleName, it.text.toString())
                }
            }
        }
    }
    private val tabListener: OnTabSelectedAdapter by tabListenerDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            setupToolbar(this@run.toolbar, StringRes.pointGuideTitle)
            tabLayout.run {
                // The tabs are bound before the adapter is set below; TabLayout fills its tabs
                // from the adapter once the pager receives it.
                setupWithViewPager(viewPager)
                addTabListener(tabListener)
            }
            viewPager.adapter = pagerAdapter
        }
        // Any emission finishes the activity, whatever its value.
        viewModel.loginFailed.observe(this) { finish() }
    }
}
