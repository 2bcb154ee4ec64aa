/*
 * Shows the user's recently viewed products in a grid and leaves all loading to the presenter
 * named in the annotation. onCreate sets up the toolbar, the grid adapter and the pull-to-refresh
 * listener, then asks the presenter for the first load. A pull repeats that same request. The
 * presenter answers through the contract callbacks, which append sections, clear them, update one
 * product or redraw the grid, all on the one shared adapter.
 */
package com.norlanor.norvovia.view_mylookpin

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityRecentlyViewedProductsBinding
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view.section.ProductGridAdapter
import com.norlanor.norvovia.view_mylookpin.contract.RecentlyViewedProductsContract
import com.norlanor.norvovia.view_mylookpin.presenter.RecentlyViewedProductsPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Recently viewed products, opened from the My tab, in pages as the list scrolls.
 */
@BindToBaseView(RecentlyViewedProductsPresenter::class)
class RecentlyViewedProductsActivity : ToolbarActivity<RecentlyViewedProductsContract.Presenter>(),
    RecentlyViewedProductsContract.View, OnRefreshListener {

    private val binding by ActivityBindingDelegate<ActivityRecentlyViewedProductsBinding>(R.layout.activity_recently_viewed_products)

    /**
     * The adapter is built on first use, which is its assignment in onCreate. The same analytics
     * point goes to item clicks, cart and purchase, so all three are reported under one value.
     */
    private val adapter by lazy {
        ProductGridAdapter(
            this,
            itemClickPoint = AnalyticsEvent.POINT_VALUE_RECENT_MORE,
            cartPoint = AnalyticsEvent.POINT_VALUE_RECENT_MORE,
            purchasePoint = AnalyticsEvent.POINT_VALUE_RECENT_MORE
        )
    }

    override fun getShowState(): ScreenName = ScreenName.RECENTLY_VIEWED_PRODUCTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.title_recently_viewed_products)
        binding.productList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        presenter.loadRecentlyViewProducts()
    }

    override fun onDestroy() {
        // Detaching before super drops the list's reference to the adapter, which holds this
        // activity as its context.
        binding.productList.adapter = null
        super.onDestroy()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.loadRecentlyViewProducts()
        // The indicator is closed as soon as the load call returns; this method does not wait for
        // showProducts.
        refreshLayout.finishRefresh()
    }

    override fun setContentVisible(isVisible: Boolean) {
        binding.titleText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun getRecyclerView(): RecyclerView = binding.productList

    override fun showProducts(products: List<Product>) {
        // Each call adds a new section after the existing ones; within this class only hideLoading
        // clears them.
        adapter.appendSection(products)
        // Passes true only when the adapter holds zero items, so titleText shows for an empty list
        // and is hidden otherwise, e.g. hidden after three products are appended.
        setContentVisible(adapter.itemCount == 0)
    }

    override fun hideLoading() {
        adapter.clearSections()
    }

    override fun removeProduct(productId: Long) {
        adapter.updateProductById(productId)
    }

    override fun refreshView() {
        // Rebinds every row at once rather than a single changed range.
        adapter.notifyDataSetChanged()
    }
}
