/*
 * Shows event banners in a refreshable list under a toolbar. The presenter, bound by annotation,
 * loads the banners and drives the view through setLoading, hideEmptyView and showBanners, and
 * pull-to-refresh asks it to load them again. Each showBanners call appends a new section to the
 * lazily created adapter, and only hideEmptyView clears the old sections.
 */
package com.norlanor.norvovia.view_search

import android.os.Bundle
import com.norlanor.norvovia.R
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.FixedListRefreshBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_search.adapter.EventBannerAdapter
import com.norlanor.norvovia.view_search.contract.BannerListContract
import com.norlanor.norvovia.view_search.presenter.BannerListPresenter

@BindToBaseView(BannerListPresenter::class)
class BannerListActivity : ToolbarActivity<BannerListContract.Presenter>(), BannerListContract.View {

    private val binding by ActivityBindingDelegate<FixedListRefreshBinding>(R.layout.activity_banner_list)

    private val adapter by lazy { EventBannerAdapter() }

    override fun getShowState(): ScreenName = ScreenName.NOT_NOW

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun getRecyclerView() = binding.itemList

    override fun hideEmptyView() {
        adapter.clearSections()
    }

    override fun showBanners(banners: List<EventBanner>) {
        adapter.appendSection(banners)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.toolbar, getString(R.string.title_event_list))

        binding.refreshLayout
                .setOnRefreshListener {
                    presenter
                            .reqGetEventBanners()
                    // finishRefresh runs as soon as the request has started, not when it
                    // completes.
                    it.finishRefresh()
                }

        binding.itemList
                .apply {
                    adapter = this@BannerListActivity.adapter
                    // Edge spacing is 20dp, converted to pixels for this display.
                    addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(this@BannerListActivity, 20f)))
                }
    }

    override fun onDestroy() {
        // Detaching the adapter lets the RecyclerView drop its reference to it before the activity
        // is destroyed.
        binding.itemList.adapter = null
        super.onDestroy()
    }
}
