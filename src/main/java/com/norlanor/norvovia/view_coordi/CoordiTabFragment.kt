/*
 * Shows a looping, auto-scrolling event banner pager above a grid of coordi items, with
 * pull-to-refresh, a sort dialog and a search shortcut. The fragment is a passive view: the
 * presenter fetches banners and item pages and calls back into showBanners, showCoordis, clearList
 * and the other contract methods. onCreateView inflates the binding, then onViewCreated runs
 * setupViews before bindListeners, and onResume and onPause rely on the auto scroller that
 * setupViews creates. setTabVisible follows the app bar offset when banners exist, and the list
 * scroll direction when none do.
 */
package com.norlanor.norvovia.view_coordi

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.kenilt.loopingviewpager.scroller.AutoScroller
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.PageLimit
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.customview.GridSpacingItemDecoration
import com.norlanor.norvovia.databinding.CoordiTabFragmentBinding
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.service.PinFetchJobIntentService
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_coordi.section.CoordiSectionAdapter
import com.norlanor.norvovia.view_coordi.contract.CoordiTabContract
import com.norlanor.norvovia.view_coordi.presenter.CoordiTabFragmentPresenter
import com.norlanor.norvovia.view_search.BannerListActivity
import com.norlanor.norvovia.view_search.adapter.EventBannerPagerAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindToView(CoordiTabFragmentPresenter::class)
class CoordiTabFragment : TabFragment<CoordiTabFragmentPresenter>(), CoordiTabContract.View,
    OnRefreshListener {

    private lateinit var binding: CoordiTabFragmentBinding

    /**
     * Null until the presenter calls showSortDialog, so showEmpty does nothing before then.
     */
    private var sortDialog: SortDialog? = null

    /**
     * Both adapters are lazy fields of the fragment, so they outlive any single view and are
     * reattached when the view is recreated.
     */
    private val bannerAdapter by lazy { EventBannerPagerAdapter(AnalyticsEvent.POINT_VALUE_SALE_MIDDLE) }
    private val coordiAdapter by lazy { CoordiSectionAdapter(AnalyticsEvent.POINT_VALUE_COORDI_MAIN) }
    /**
     * Created in setupViews for each new view, so it always drives the current pager; touching it
     * before then throws because it is lateinit.
     */
    private lateinit var bannerAutoScroller: AutoScroller

    private fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener(this)
        // The offset is 0 only when the app bar is fully expanded, so with banners present the tab
        // is shown only then; for example an offset of -120 hides it.
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                if (bannerAdapter.count > 0) {
                    setTabVisible(i == 0)
                }
            }
        })
        binding.loopingViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.bannerIndicator.setCurrentPosition(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        // Tapping the indicator goes to the presenter, which may respond with selectBanner.
        binding.bannerIndicator.setOnRootClickListener { presenter.onBannerIndicatorClicked() }

        binding.includedLayout.searchText.onClick {
            openSearchActivity()
        }

        binding.titleText.onClick {
            presenter.onSortClick()
        }
    }

    private fun setupViews() {
        binding.loopingViewPager.adapter = bannerAdapter
        // The interval comes from an integer resource and is widened to Long for the scroller.
        bannerAutoScroller = AutoScroller(
            binding.loopingViewPager,
            null,
            resources.getInteger(R.integer.banner_interval).toLong()
        )

        // getDimension returns pixels as a float; toInt truncates them, giving 15-spacing
        // horizontal padding and 10-spacing vertical padding.
        val coordiMarginPadding = resources.getDimension(R.dimen.item_spacing_15).toInt()
        val verticalMarginPadding = resources.getDimension(R.dimen.item_spacing_10).toInt()
        binding.recyclerView.apply {
            adapter = coordiAdapter
            // The column count is taken from PageLimit.DEFAULT.count.
            layoutManager = GridLayoutManager(
                context,
                PageLimit.DEFAULT.count
            )
            setPadding(
                coordiMarginPadding, verticalMarginPadding,
                coordiMarginPadding, verticalMarginPadding
            )
            // The span count is read back from the layout manager so the decoration and grid
            // always agree on columns.
            addItemDecoration(
                GridSpacingItemDecoration(
                    (layoutManager as GridLayoutManager).spanCount,
                    resources.getDimension(R.dimen.item_spacing_10).toInt(),
                    resources.getDimension(R.dimen.item_spacing_15).toInt()
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Without banners the app bar offset never changes, so follow the scroll direction
                    if (bannerAdapter.count == 0) {
                        // dy of 0 or less (scrolling up or no movement) shows the tab; dy of 12
                        // hides it.
                        setTabVisible(dy <= 0)
                    }
                }
            })
            // With no item animator, like updates and full data set changes redraw in place.
            itemAnimator = null
        }
    }

    private fun requestData() {
        presenter.reqGetBanner()
        presenter.getCoordiItemList()
    }

    private fun openSearchActivity() {
        startActivity(Intent(activity, CoordiSearchActivity::class.java))
    }

    /**
     * The spinner is finished at once rather than when the requested data arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestData()
        refreshLayout.finishRefresh()
    }

    override fun updateCoordiLike(coordiId: Long, isLiked: Boolean) {
        coordiAdapter.updateLikeCount(coordiId, isLiked)
    }

    /**
     * The list is not touched here; a fetch service is started instead, and nothing happens while
     * the fragment has no context.
     */
    override fun refreshList() {
        context?.let {
            val intent = Intent(context, PinFetchJobIntentService::class.java)
            // Background services are restricted from Android O, so enqueue as a job there
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // JobIntentService expects the same job id on every enqueue for a given service
                // class.
                JobIntentService.enqueueWork(
                    requireContext(),
                    PinFetchJobIntentService::class.java,
                    101,
                    intent
                )
            } else {
                requireContext().startService(intent)
            }
        }
    }

    override fun showTotalCount(totalCount: Int) {
        binding.bannerIndicator.setTotalCount(totalCount)
    }

    override val screenName: ScreenName
        get() = ScreenName.COORDI_TAB

    /**
     * Only notifies the adapter; the refresh spinner was already finished in onRefresh.
     */
    override fun hideRefreshing() = coordiAdapter.notifyDataSetChanged()

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun getRecyclerView() = binding.recyclerView

    /**
     * Reselecting a visible tab triggers a refresh; otherwise the list returns to the top and the
     * app bar expands, which brings the tab back through the offset listener when banners exist.
     */
    override fun onTabShown() {
        isTabVisible().let {
            if (it) {
                binding.refreshLayout.autoRefresh()
            } else {
                binding.recyclerView.scrollToPosition(0)
                binding.appBar.setExpanded(true);
            }
        }
    }

    override fun clearList() {
        coordiAdapter.clearSections()
    }

    /**
     * Each call logs a view-list event and appends a new section, so pages accumulate until
     * clearList.
     */
    override fun showCoordis(coordi: List<Coordi>) {
        appComponent.environment
            .analyticsManager.sendViewListEvent(
                "coordi",
                AnalyticsEvent.POINT_VALUE_COORDI_MAIN.value
            )
        coordiAdapter.appendSection(coordi)
    }

    /**
     * An empty result opens the sort dialog, when one has been created.
     */
    override fun showEmpty() {
        sortDialog?.show()
    }

    /**
     * The error text replaces the title, which is also the sort button.
     */
    override fun showErrorMessage(resId: Int) {
        binding.titleText.setText(resId)
    }

    /**
     * Each call replaces any earlier dialog; the presenter receives the selected sort.
     */
    override fun showSortDialog(sorts: List<Sort>, defaultSort: Sort) {
        sortDialog = SortDialog(
            requireContext(),
            sorts,
            defaultSort,
            screenName,
            appComponent
        ).apply {
            setSortSelectedListener(presenter)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding =
            CoordiTabFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter from the recycler view that is being destroyed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops banner auto-scrolling while the fragment is not in the foreground.
        bannerAutoScroller.isAutoScroll = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Banners are refetched on every resume, while items are fetched once per view in
        // onViewCreated.
        bannerAutoScroller.isAutoScroll = true
        presenter.reqGetBanner()
    }

    /**
     * setupViews must run here because onResume, which comes later, uses bannerAutoScroller.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
        presenter.getCoordiItemList()
    }

    /**
     * Clearing before adding replaces the whole banner list, and the pager is reset to its first
     * item.
     */
    override fun showBanners(banners: List<EventBanner>) {
        bannerAdapter.apply {
            clearBanners()
            addBanners(banners)
            notifyDataSetChanged()
        }
        binding.loopingViewPager.setCurrentItem(0)
    }

    /**
     * Applies the given View visibility constant to rootLayout.
     */
    override fun setBannerVisibility(visibility: Int) {
        binding.rootLayout.visibility = visibility
    }

    override fun selectBanner(bannerPosition: String) {
        val intent = Intent(context, BannerListActivity::class.java)
        // The banner position is passed under the "position" extra key.
        intent.putExtra("position", bannerPosition)
        startActivity(intent)
    }

    companion object {
        fun newInstance(): CoordiTabFragment = CoordiTabFragment()
    }
}
