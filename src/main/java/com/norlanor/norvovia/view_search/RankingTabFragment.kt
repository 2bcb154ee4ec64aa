/*
 * Hosts the ranking tab, which has a top and a bottom banner pager that scroll on their own, a
 * horizontal list of main categories, a tab strip, and a pager of ranking sub-tabs, all under
 * pull-to-refresh. The presenter is asked for data, and results come back through showTopBanners,
 * showBottomBanners and showMainCategories. onResume restarts auto-scrolling and refetches both
 * banner sets, and onPause stops scrolling. A refresh reloads banners, categories and the selected
 * sub-tab. The app bar offset decides whether showing this tab again refreshes it or hands the
 * call to the current sub-tab.
 */
package com.norlanor.norvovia.view_search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.kenilt.loopingviewpager.scroller.AutoScroller
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.customview.deletable.TabSelectedAdapter
import com.norlanor.norvovia.databinding.RankingTabFragmentBinding
import com.norlanor.norvovia.setOnTabSelectedCallback
import com.norlanor.norvovia.models.ProductMainCategory
import com.norlanor.norvovia.models.responses.EventBannerSuccessResponse
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_basic.NorvoviaBasicIntroActivity
import com.norlanor.norvovia.view_search.adapter.EventBannerPagerAdapter
import com.norlanor.norvovia.view_search.adapter.RankingPagerAdapter
import com.norlanor.norvovia.view_search.contract.RankingTabFragmentContract
import com.norlanor.norvovia.view_search.presenter.RankingTabFragmentPresenter
import com.norlanor.norvovia.view_today.TodayTabProductListActivity
import com.norlanor.norvovia.view_today.adapter.MainCategoryAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindToView(RankingTabFragmentPresenter::class)
class RankingTabFragment : TabFragment<RankingTabFragmentPresenter>(),
    RankingTabFragmentContract.View,
    OnRefreshListener {


    companion object FACTORY {
        fun newInstance(): RankingTabFragment {
            return RankingTabFragment()
        }
    }

    override val screenName: ScreenName
        get() = ScreenName.NOT_NOW

    private lateinit var binding: RankingTabFragmentBinding
    /**
     * Lazy because childFragmentManager and resources are usable only after attach. The pager
     * titles come from the string array passed here.
     */
    private val tabAdapter: RankingPagerAdapter by lazy {
        RankingPagerAdapter(childFragmentManager, resources.getStringArray(R.array.ranking_tab_titles))
    }

    /**
     * Created with the fragment, not the view, so the same adapter is rebound to each new top
     * pager in setupViews.
     */
    private val topBannerAdapter = EventBannerPagerAdapter(AnalyticsEvent.POINT_VALUE_RANK_TOP)
    override fun showTopBanners(response: EventBannerSuccessResponse) {
        // A missing meta counts as zero and hides the whole header. For example, totalCount 3
        // clears the old banners, adds the payload, returns to page 0 and gives the indicator a
        // count of 3.
        val totalCount = response.meta?.totalCount ?: 0
        if (totalCount <= 0) {
            binding.headerLayout.visibility = View.GONE
        } else {
            topBannerAdapter.run {
                clearBanners()
                addBanners(response.payload)
                notifyDataSetChanged()
            }
            // Going back to the first page after replacing the data keeps the pager and the
            // indicator on the same position.
            binding.topPager.currentItem = 0
            binding.headerLayout.visibility = View.VISIBLE
            binding.bannerIndicator.setTotalCount(totalCount)
        }
    }

    private val bottomBannerAdapter = EventBannerPagerAdapter(AnalyticsEvent.POINT_VALUE_RANK_BOTTOM)

    override fun showBottomBanners(response: EventBannerSuccessResponse) {
        // Works like the top banners but hides only the pager, and this pager has no indicator to
        // update.
        if ((response.meta?.totalCount ?: 0) <=0) {
            binding.bannerPager.visibility = View.GONE
        } else {
            bottomBannerAdapter.run {
                clearBanners()
                addBanners(response.payload)
                notifyDataSetChanged()
            }
            binding.bannerPager.visibility = View.VISIBLE
            binding.bannerPager.currentItem = 0
        }
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun onTabShown() {
        // True only when the app bar is fully expanded, because setTabVisible receives offset ==
        // 0. In that case, showing the tab again starts a refresh, which reaches reloadAll through
        // onRefresh. When the bar is collapsed, the selected sub-tab gets the call instead, and
        // the bar is expanded.
        if (isTabVisible()) {
            binding.refreshLayout.autoRefresh()
        } else {
            tabAdapter.getItem(binding.tabPager.currentItem).onTabShown()
            binding.appBar.setExpanded(true)
        }
    }

    /**
     * Lazy, so the adapter gets the presenter as it is on first use.
     */
    private val mainCategoryAdapter: MainCategoryAdapter by lazy {
        MainCategoryAdapter(presenter)
    }

    override fun showMainCategories(categories: List<ProductMainCategory>) {
        // Replaces the list rather than adding to it.
        mainCategoryAdapter.clearCategories()
        mainCategoryAdapter.addCategories(categories)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadAll()
        // Called as soon as reloadAll returns. It does not wait for any presenter callback.
        refreshLayout.finishRefresh()
    }

    private fun reloadAll() {
        presenter.reqGetTopBanners()
        presenter.reqGetProductMainCategories()
        presenter.reqGetBottomBanners()
        // Only the selected sub-tab reloads. Other pages keep their current content.
        tabAdapter.getItem(binding.tabPager.currentItem).reloadContent()
    }

    override fun openBasicIntro() {
        startActivity(Intent(context, NorvoviaBasicIntroActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = RankingTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Auto-scrolling stops before super.onPause and restarts after super.onResume. The
        // scrollers are created with each view in onViewCreated, so they must not be touched
        // before it has run.
        topAutoScroller.isAutoScroll = false
        bottomAutoScroller.isAutoScroll = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        topAutoScroller.isAutoScroll = true
        bottomAutoScroller.isAutoScroll = true

        // Banners are refetched on every resume, while categories load only at view creation and
        // on refresh.
        presenter.reqGetTopBanners()
        presenter.reqGetBottomBanners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        // post puts the reset on the main thread's queue, so it runs after the current pass rather
        // than during view setup.
        binding.tabPager.post { binding.tabPager.currentItem = 0 }
        presenter.reqGetProductMainCategories()
    }

    private lateinit var topAutoScroller: AutoScroller
    private lateinit var bottomAutoScroller: AutoScroller

    private fun setupViews() {
        with(binding.tabPager) {
            adapter = tabAdapter
            // Set to count − 1, which keeps every sub-tab page alive while swiping. For example, 3
            // titles give a limit of 2.
            offscreenPageLimit = tabAdapter.count - 1
        }
        binding.tabLayout.setupWithViewPager(binding.tabPager)
        binding.topPager.adapter = topBannerAdapter
        binding.bannerPager.adapter = bottomBannerAdapter
        // Both scrollers use the same interval resource. They start only when onResume sets
        // isAutoScroll.
        topAutoScroller = AutoScroller(binding.topPager, null, resources.getInteger(R.integer.banner_interval).toLong())
        bottomAutoScroller = AutoScroller(binding.bannerPager, null, resources.getInteger(R.integer.banner_interval).toLong())
        with(binding.rankingList) {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = mainCategoryAdapter
            addItemDecoration(GridEdgeSpacingDecoration(resources.getDimension(R.dimen.main_category_item_spacing).toInt()))
        }
        binding.refreshLayout.setOnRefreshListener(this)
    }

    private fun setupListeners() {
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
                // an offset of 0 means the app bar is fully expanded
                setTabVisible(offset == 0)
            }
        })
        binding.tabLayout.setOnTabSelectedCallback(object : TabSelectedAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Selecting a tab calls that page's onTabShown. For product ranking pages,
                    // this scrolls the grid to the top.
                    tabAdapter.getItem(it.position).onTabShown()
                }
            }
        })
        // contentBinding is nullable here, and !! throws if the layout did not supply it.
        binding.contentBinding!!.searchText.onClick {
            openSearch()
        }
        binding.topPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The indicator follows the pager's current item after each page selection.
                binding.bannerIndicator.setCurrentPosition(binding.topPager.currentItem)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.bannerIndicator.setOnRootClickListener {
            presenter.onBannerIndicatorClicked()
        }
    }

    private fun openSearch() {
        startActivity(Intent(context, SearchActivity::class.java))
    }

    override fun showBannerPosition(bannerPosition: String) {
        startActivity(Intent(context, BannerListActivity::class.java).apply {
            // The banner position is passed under the "position" extra.
            putExtra("position", bannerPosition)
        })
    }

    override fun openProductCategory(productType: String, category: String) {
        // The product type and top category go under the "product_type" and "top_category" extras.
        startActivity(Intent(context, TodayTabProductListActivity::class.java).also {
            it.putExtra("product_type", productType)
            it.putExtra("top_category", category)
        })
    }
}
