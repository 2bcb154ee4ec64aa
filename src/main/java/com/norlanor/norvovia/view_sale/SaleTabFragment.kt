/*
 * Shows a sale tab with a private-sale product strip, auto-scrolling event banners and a ranking
 * list, each backed by its own adapter. Requests go out through presenter calls, and results come
 * back through the View contract methods, which write into binding views and adapters. Binding
 * must be inflated in onCreateView before onViewCreated wires listeners and adapters and creates
 * autoScroller, which onResume and onPause then toggle. Tab visibility follows the app bar offset,
 * and onTabShown uses it to choose between refreshing and scrolling back to the top.
 */
package com.norlanor.norvovia.view_sale

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.kenilt.loopingviewpager.scroller.AutoScroller
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.SaleTabBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.SaleRankingProduct
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_sale.adapters.PrivateSaleAdapter
import com.norlanor.norvovia.view_sale.adapters.SaleRankingAdapter
import com.norlanor.norvovia.view_sale.contract.SaleTabFragmentContract
import com.norlanor.norvovia.view_sale.presenter.SaleTabFragmentPresenter
import com.norlanor.norvovia.view_search.SearchWithTextActivity
import com.norlanor.norvovia.view_search.adapter.EventBannerPagerAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindToView(SaleTabFragmentPresenter::class)
class SaleTabFragment : TabFragment<SaleTabFragmentContract.Presenter>(), SaleTabFragmentContract.View,
	OnRefreshListener {
	companion object {
		fun create(): SaleTabFragment {
			return SaleTabFragment()
		}
	}

	private lateinit var binding: SaleTabBinding
	/**
	 * Lazy adapters live as long as the fragment, so they are reused when the view is recreated.
	 */
	private val saleAdapter: PrivateSaleAdapter by lazy { PrivateSaleAdapter() }
	private val searchAdapter: EventBannerPagerAdapter by lazy { EventBannerPagerAdapter(AnalyticsEvent.POINT_VALUE_SALE_MIDDLE) }
	private val rankingAdapter: SaleRankingAdapter by lazy { SaleRankingAdapter() }
	/**
	 * Set in onViewCreated because it reads binding.bannerPager: each new view gets its own
	 * scroller, and onResume and onPause use it after that.
	 */
	private lateinit var autoScroller: AutoScroller

	/**
	 * Used by pull-to-refresh, which asks for all three sections; refreshData skips banners.
	 */
	private fun requestData() = with(presenter) {
		reqGetPrivate(false)
		reqGetBanner()
		reqGetRanking()
	}

	private fun openSearchActivity() = startActivity(Intent(context, SearchWithTextActivity::class.java))

	/**
	 * Only the ranking list is emptied here; the sale and banner adapters keep their contents.
	 */
	override fun resetLists() = with(rankingAdapter) {
		clear()
		notifyDataSetChanged()
	}

	/**
	 * The refresh indicator is finished as soon as the requests are issued; nothing here waits for
	 * the View callbacks.
	 */
	override fun onRefresh(refreshLayout: RefreshLayout) {
		requestData()
		refreshLayout.finishRefresh()
	}

	override fun showPrivateSale(privateSaleImage: PrivateSaleImage, products: List<Product>) {
		saleAdapter.clearSections()
		saleAdapter.setSaleData(privateSaleImage, products)
	}

	override fun setPrivateVisibility(visibility: Int) {
		binding.cancelText.visibility = visibility
	}

	/**
	 * The empty layout and the ranking list always get the same visibility, so they appear and
	 * hide together.
	 */
	override fun setRankingVisibility(visibility: Int) {
		binding.emptyLayout.visibility = visibility
		binding.productRecyclerView.visibility = visibility
	}

	/**
	 * A veiled list stands in while loading, then it is unveiled and set to GONE so it takes no
	 * layout space.
	 */
	override fun setLoading(isLoading: Boolean) = if (isLoading) {
		binding.tabHeader.veilRecyclerView.run {
			veil()
			visibility = View.VISIBLE
		}
	} else {
		binding.tabHeader.veilRecyclerView.run {
			unVeil()
			visibility = View.GONE
		}
	}

	override fun setBannerVisibility(visibility: Int) {
		binding.countText.visibility = visibility
		binding.filterLabel.visibility = visibility
	}

	override fun setCouponVisibility(visibility: Int) {
		binding.filterLayout.visibility = visibility
	}

	override fun showDate(date: String) {
		binding.saveText.text = date
	}

	override fun showStatusAction(statusAction: Int) = saleAdapter.setStatusAction(statusAction)

	override fun showTime(time: String) {
		binding.cancelText.text = getString(R.string.ranking_updated_date_format, time)
	}

	override fun showLoginNotice(loginId: String, description: String) {
		// drop the alpha channel so the color fits an HTML "#rrggbb" value
		val color = ContextCompat.getColor(requireContext(), R.color.blue) and 0x00FFFFFF
		// For example, an opaque color 0xFF1A2B3C masks to 0x1A2B3C and is inserted as "#1a2b3c".
		val formatString = getString(R.string.description_private_format_2, "#${Integer.toHexString(color)}", loginId, description)
		// The two-argument fromHtml with a mode flag exists only from API 24 (N); older devices
		// use the one-argument form.
		binding.sortLabel.text = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Html.fromHtml(formatString, Html.FROM_HTML_MODE_LEGACY)
		} else {
			Html.fromHtml(formatString)
		}
	}

	override val screenName: ScreenName
		get() = ScreenName.SALE

	/**
	 * isTabVisible is true only while the app bar is fully expanded. If it is expanded, showing
	 * the tab refreshes. Otherwise the list scrolls to the top and the bar expands, so offset 0
	 * makes the next call refresh.
	 */
	override fun onTabShown() {
		if (isTabVisible()) {
			binding.refreshLayout.autoRefresh()
		} else {
			binding.productRecyclerView.scrollToPosition(0)
			binding.appBar.setExpanded(true)
		}
	}

	override fun setLoadingVisibility(visibility: Int) {
		binding.saveText.visibility = visibility
	}

	/**
	 * Does nothing until the view has been inflated, and unlike requestData it does not reload
	 * banners.
	 */
	fun refreshData() {
		if (::binding.isInitialized) {
			presenter.apply {
				reqGetPrivate(false)
				reqGetRanking()
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		// attachToRoot is false because the fragment host attaches the returned root itself.
		binding = SaleTabBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		// Detaching the fragment-lifetime adapter keeps it from holding on to the destroyed
		// RecyclerView.
		binding.productList.adapter = null
		super.onDestroyView()
	}

	override fun onPause() {
		// Auto-scroll stops while paused; onResume turns it back on and reloads banners on every
		// resume.
		autoScroller.isAutoScroll = false
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		autoScroller.isAutoScroll = true
		presenter.reqGetBanner()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.refreshLayout.setOnRefreshListener(this)
		binding.appBar.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener {
			override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
				// A collapsing bar gives a negative offset, so only an offset of exactly 0 counts
				// as visible.
				setTabVisible(verticalOffset == 0)
			}
		})
		binding.productList.apply {
			layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			adapter = saleAdapter
			addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(context, 20f)))
		}
		binding.bannerPager.adapter = searchAdapter
		// The interval comes from an integer resource and is widened to Long for the scroller.
		autoScroller = AutoScroller(binding.bannerPager, null, resources.getInteger(R.integer.banner_interval).toLong())
		binding.productRecyclerView.run {
			adapter = rankingAdapter
		}
		binding.tabHeader.veilRecyclerView.run {
			// The veil list shares rankingAdapter in a vertical layout and shows 5 placeholder
			// rows.
			setAdapter(rankingAdapter, LinearLayoutManager(context, RecyclerView.VERTICAL, false))
			addVeiledItems(5)
		}
		binding.floatingHeader.searchText.onClick {
			openSearchActivity()
		}
		binding.bannerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(position: Int) {}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

			override fun onPageSelected(position: Int) {
				binding.bannerIndicator.setCurrentPosition(position)
			}
		})
		// Only ranking is requested here; banners arrive via onResume, which follows, and the
		// private sale via refresh or refreshData.
		presenter.reqGetRanking()
	}

	/**
	 * Replaces all banners, returns to the first page and sizes the indicator; for example, 3
	 * banners give a count of 3 with page 0 selected, and an empty list gives 0.
	 */
	override fun showBanners(banners: List<EventBanner>) {
		searchAdapter.clearBanners()
		searchAdapter.addBanners(banners)
		searchAdapter.notifyDataSetChanged()
		binding.bannerPager.currentItem = 0
		binding.bannerIndicator.setTotalCount(banners.size)
	}

	override fun setEmptyVisibility(visibility: Int) {
		binding.bannerContainer.visibility = visibility
	}

	override fun showCoupon(coupon: Coupon?) = saleAdapter.setCoupon(coupon)

	override fun showRanking(products: List<SaleRankingProduct>) {
		rankingAdapter.addProducts(products)
		rankingAdapter.appendProducts(products)
	}

	override fun showDays(days: String) {
		binding.countText.text = days
	}

	override fun showRemainingTime(time: String) {
		binding.priceText.text = time
	}

	/**
	 * Returns the ranking list (productRecyclerView), not the horizontal productList.
	 */
	override fun getRecyclerView(): RecyclerView = binding.productRecyclerView
}
