/*
 * Runs one home tab screen: a list of rows fed by the presenter's updateData stream, and a bottom
 * banner pager fed by updateBannerData that auto-scrolls while the fragment is resumed. Scrolling
 * the list down hides the tab and slides the banner up into view; scrolling back shows the tab and
 * slides the banner out. Most view callbacks from the presenter either rebind adapter rows or
 * start another activity. onCreateView must assign the binding before onViewCreated builds the
 * banner scroller, which onResume and onPause then use.
 */
package com.norlanor.norvovia.view_today

import timber.log.Timber
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.animation.AnimationUtils
import com.kenilt.loopingviewpager.scroller.AutoScroller
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.TodayFragmentBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.setUpAsProductGrid
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_mylookpin.MyProductsActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_search.SearchWithTextActivity
import com.norlanor.norvovia.view_search.adapter.EventBannerPagerAdapter
import com.norlanor.norvovia.view_today.adapter.TodayAdapter
import com.norlanor.norvovia.view_today.holder.NestedGridHolder
import com.norlanor.norvovia.view_today.holder.NestedListHolder
import com.norlanor.norvovia.view_today.holder.TodayProductRowHolder
import com.norlanor.norvovia.view_today.holder.TodaySpecialRowHolder
import com.norlanor.norvovia.view_today.contract.TodayTabContract
import com.norlanor.norvovia.view_today.presenter.TodayTabPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers

@BindToView(TodayTabPresenter::class)
class TodayTabFragment : TabFragment<TodayTabContract.Presenter>(), TodayTabContract.View,
    OnRefreshListener {

    /**
     * Assigned in onCreateView; every member that touches views needs that to have run first.
     */
    private lateinit var binding: TodayFragmentBinding

    /**
     * Built on first use with the presenter. Because it is held by the fragment, not the view, the
     * same instance is reused when the view is recreated.
     */
    private val adapter: TodayAdapter by lazy {
        TodayAdapter(presenter)
    }

    private val searchAdapter by lazy {
        EventBannerPagerAdapter(AnalyticsEvent.POINT_VALUE_TODAY_BOTTOM)
    }

    /**
     * Set in onViewCreated because it reads binding.viewPager: each new view gets its own
     * scroller, and onResume and onPause use it after that.
     */
    private lateinit var bannerScroller: AutoScroller

    /**
     * Read lazily because resources need the fragment to be attached; both values are milliseconds
     * used by the banner slide animations.
     */
    private val slideDownDuration by lazy {
        resources.getInteger(R.integer.banner_slide_down_anim_duration).toLong()
    }
    private val slideUpDuration by lazy {
        resources.getInteger(R.integer.banner_slide_up_anim_duration).toLong()
    }

    /**
     * Non-null only while a slide is running and reset in onAnimationEnd; showView uses it as a
     * busy flag.
     */
    private var bannerAnimator: ViewPropertyAnimator? = null

    /**
     * Every call replaces bannerAnimator with the view's animator, which starts on its own. The
     * end listener clears the field so the next showView can run.
     */
    private fun animateBannerTranslation(child: View, targetY: Int, duration: Long, interpolator: TimeInterpolator) {
        bannerAnimator = child.animate()
                .translationY(targetY.toFloat())
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        bannerAnimator = null
                    }
                })
    }

    private fun openSearchFromBar() {
        val intent = Intent(context, SearchWithTextActivity::class.java)
        startActivity(intent)
    }

    /**
     * Cancels any running slide first, so a hide always wins, then moves the view down by its full
     * measured height. For example, a 120 px banner ends at translationY 120. This runs again on
     * every scroll event that is not downward.
     */
    private fun hideView(view: View) {
        bannerAnimator?.apply {
            cancel()
            view.clearAnimation()
        }
        animateBannerTranslation(view, view.measuredHeight, slideDownDuration, AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
    }

    /**
     * Skips while any slide is in progress, including a hide. Repeated downward scroll events
     * therefore do not restart the slide-in.
     */
    private fun showView(view: View) {
        if (bannerAnimator != null) return
        animateBannerTranslation(view, 0, slideUpDuration, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
    }

    /**
     * Ends the refresh indicator right away instead of waiting for the presenter's data to arrive.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshAll()
        refreshLayout.finishRefresh()
    }

    /**
     * Also called from preferenceListener when the subscription flag changes. If no row has type
     * 2, nothing happens.
     */
    override fun showProgress() {
        // Refresh the first row of view type 2 (special-price row)
        (0 until adapter.itemCount)
            .firstOrNull { adapter.getItemViewType(it) == 2 }
            ?.let { adapter.notifyItemChanged(it) }
    }

    override fun hideProgress() {
        // requireContext throws if the fragment is no longer attached.
        SubscribeSpecialPriceSheet(requireContext()).show()
    }

    override fun showEmpty() {
        val intent = Intent(context, MyProductsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Maps known type keys to a starting filter extra. For example, "today:new" sends the NEWEST
     * sort label, and "today:fast" sends a delivery filter instead. Any other key gets only the
     * product_type extra.
     */
    override fun navigateToProductList(productType: String) {
        val intent = Intent(context, TodayTabProductListActivity::class.java)
        when (productType) {
            "today:hot" -> intent.putExtra("order_filter_start_value", SortType.TRENDING.label)
            "today:new" -> intent.putExtra("order_filter_start_value", SortType.NEWEST.label)
            "today:rank" -> intent.putExtra("order_filter_start_value", SortType.RISING.label)
            "today:fast" -> intent.putExtra("delivery_filter_start_value", DeliveryFilter.INCLUDE_DELIVERY_GOOD.originalValue)
        }
        intent.putExtra("product_type", productType)
        startActivity(intent)
    }

    override val screenName: ScreenName
        get() = ScreenName.TODAY_TAB

    /**
     * When the tab flag is set, the refresh layout starts its automatic refresh; otherwise the
     * list jumps back to the first row.
     */
    override fun onTabShown() {
        if (isTabVisible()) {
            binding.refreshLayout.autoRefresh()
        } else {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun showMessage(resId: Int) {
        this.showToast(resId)
    }

    override fun showError() {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * Checks every top-level position. For types 5, 6, 3 and 2 it casts the attached holder,
     * searches that row's nested adapter for the id, and rebinds only the matching item. For
     * example, id 42 at index 3 of a grid row triggers notifyItemChanged(3) on that nested
     * adapter.
     */
    override fun pinProduct(productId: Long) {
        (0 until adapter.itemCount).forEach {
            when (adapter.getItemViewType(it)) {
                5 -> {
                    // return@forEach moves on to the next position; rows with no attached holder
                    // or a different holder class are skipped.
                    val holder = (binding.recyclerView.findViewHolderForAdapterPosition(it) as? TodayProductRowHolder) ?: return@forEach
                    val product = holder.adapter.data.products.find { product -> product.id == productId }
                    if (product != null) holder.adapter.notifyItemChanged(holder.adapter.data.products.indexOf(product))
                }
                6 -> {
                    val holder = (binding.recyclerView.findViewHolderForAdapterPosition(it) as? NestedGridHolder) ?: return@forEach
                    val product = holder.adapter.data.products.find { product -> product.id == productId }
                    if (product != null) holder.adapter.notifyItemChanged(holder.adapter.data.products.indexOf(product))
                }
                3 -> {
                    val holder = (binding.recyclerView.findViewHolderForAdapterPosition(it) as? NestedListHolder) ?: return@forEach
                    val product = holder.adapter.data.products.find { product -> product.id == productId }
                    if (product != null) holder.adapter.notifyItemChanged(holder.adapter.data.products.indexOf(product))
                }
                2 -> {
                    val holder = (binding.recyclerView.findViewHolderForAdapterPosition(it) as? TodaySpecialRowHolder) ?: return@forEach
                    val product = holder.adapter.data.products.find { product -> product.id == productId }
                    if (product != null) holder.adapter.notifyItemChanged(holder.adapter.data.products.indexOf(product))
                }
                else -> return@forEach
            }
        }
    }

    override fun hideEmpty() {
        // Rebinds every row without changing the row data.
        adapter.notifyDataSetChanged()
    }

    override fun unpinProduct(productId: Long) {
        val intent = Intent(context, ProductDetailsActivity::class.java)
        // The product id travels as the "product_id" extra.
        intent.putExtra("product_id", productId)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Base-class setup runs, but its returned view is discarded in favor of the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = TodayFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Auto-scroll stops before the base pause so the pager does not advance while the fragment
        // is paused.
        bannerScroller.isAutoScroll = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll resumes, and special, new and banner data are requested again on every
        // resume, not only the first.
        bannerScroller.isAutoScroll = true
        presenter.refreshSpecial()
        presenter.refreshNew()
        presenter.refreshBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.footerBinding.searchText.onClick { openSearchFromBar() }

        // A positive dy means the list content moves up. dy of zero falls into the else branch, so
        // a zero-distance scroll callback shows the tab and starts hiding the banner.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) { // scrolling down
                    setTabVisible(false)
                    binding.viewPager.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    showView(binding.viewPager)
                } else {
                    setTabVisible(true)
                    hideView(binding.viewPager)
                }
            }
        })

        binding.recyclerView.adapter = adapter
        binding.viewPager.adapter = searchAdapter
        // Built for this view's pager with an interval taken from resources; it must exist before
        // onResume runs.
        bannerScroller = AutoScroller(binding.viewPager, null, resources.getInteger(R.integer.banner_interval).toLong())
        // A veiled placeholder grid covers the list until the first row emission arrives.
        binding.veilBinding.recyclerFrame.apply {
            setUpAsProductGrid(this@TodayTabFragment.adapter)
            veil()
            visibility = View.VISIBLE
        }

        // Each emission replaces all rows and hides the placeholder. An error is only logged,
        // which ends this subscription and leaves the placeholder shown. bindToLifecycle disposes
        // the subscription with the lifecycle.
        presenter.updateData()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                adapter.clear()
                adapter.addRows(it)
                binding.veilBinding.recyclerFrame.apply {
                    unVeil()
                    visibility = View.GONE
                }
            }, {
                Timber.e(it, "updateData: ")
            })

        // Each emission replaces every banner and returns the pager to the first page.
        presenter.updateBannerData()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                searchAdapter.clearBanners()
                searchAdapter.addBanners(it)
                searchAdapter.notifyDataSetChanged()
                binding.viewPager.currentItem = 0
            }, {
                Timber.e(it, "updateBannerData: ")
            })

        binding.refreshLayout.setOnRefreshListener(this)

        // Triggers the initial load; results reach the two subscriptions above.
        presenter.refreshAll()

        // Registered once per view and removed in onDestroyView. SharedPreferences keeps listeners
        // only weakly, so the fragment field holds the strong reference.
        appComponent.environment.preferencesManager.preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onDestroyView() {
        appComponent.environment.preferencesManager.preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        super.onDestroyView()
    }

    override fun updateReviewPrompt() {
        appComponent.environment.pinManager.updateReviewPromptCount(requireContext())
    }

    override fun finishRefresh() {
        startActivity(Intent(context, SpecialPriceProductsActivity::class.java))
    }

    /**
     * Property initializers run at construction, so this listener already exists by onViewCreated.
     * Only the subscription key causes a rebind of the first type-2 row.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        Timber.d("onSharedPreferenceChanged: $s")
        when (s) {
            "is_special_price_subscribed" -> showProgress()
            else -> return@OnSharedPreferenceChangeListener
        }
    }

    companion object {
        /**
         * Returns a fresh instance with no arguments.
         */
        fun createFragment() = TodayTabFragment()
    }
}
