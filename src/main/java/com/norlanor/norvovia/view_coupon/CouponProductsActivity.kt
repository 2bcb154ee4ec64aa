/*
 * Lists the products a coupon applies to in a grid backed by applicableAdapter, with a second list
 * of picked products fed to mdsPickAdapter. Filter, sort and refresh actions go to the presenter
 * bound through BindToBaseView. The presenter pushes data back through the contract methods, which
 * append or clear adapter sections and switch layout visibility. onCreate starts the grid frame
 * veiled and visible, so it shows its loading state until setLoading(false) unveils and hides it.
 * Sort options arrive through showSortOptions, which must run before showSortDialog can display
 * anything.
 */
package com.norlanor.norvovia.view_coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.ProductListScreenBinding
import com.norlanor.norvovia.dialog.DetailFilterDialog
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.setUpAsProductGrid
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view.section.ProductGridAdapter
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_coupon.contract.CouponProductsContract
import com.norlanor.norvovia.view_coupon.presenter.CouponProductsPresenter
import com.norlanor.norvovia.view_search.adapter.ProductSliderAdapter

@BindToBaseView(CouponProductsPresenter::class)
class CouponProductsActivity : ToolbarActivity<CouponProductsContract.Presenter>(),
    CouponProductsContract.View {
    override fun showMdsPickProducts(products: List<Product>) {
        mdsPickAdapter.appendSection(products)
    }

    override fun setMdsPickVisible(isVisible: Boolean) {
        binding.bottomLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun clearFilterOptions() {
        filterDialog.show()
    }

    override fun showFilterDialog() {
        mdsPickAdapter.clearSections()
    }

    override fun setLoading(isLoading: Boolean) {
        // true veils the frame and shows it; false unveils it and sets it to GONE, so it no longer
        // takes up layout space.
        when (isLoading) {
            true -> {
                binding.includedHeader.recyclerFrame.run {
                    veil()
                    visibility = View.VISIBLE
                }
            }
            false -> {
                binding.includedHeader.recyclerFrame.run {
                    unVeil()
                    visibility = View.GONE
                }
            }
        }
    }

    override fun getRecyclerView(): RecyclerView =
        binding.relatedProductList

    override fun showEmptyView() {
        applicableAdapter.clearSections()
    }

    /**
     * Passes the id to the grid adapter so it can update the row of that one product.
     */
    override fun setPinChanged(productId: Long) {
        applicableAdapter.updateProductById(productId)
    }

    override fun showProducts(products: List<Product>) {
        applicableAdapter.appendSection(products)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun navigateToProduct(productId: Long) {
        startActivity(Intent(this, ProductDetailsActivity::class.java).apply {
            // The id travels as a Long extra under the key product_id.
            putExtra("product_id", productId)
        })
    }

    /**
     * Stays null until showSortOptions builds it, so showSortDialog does nothing before then.
     */
    private var sortDialog: SortDialog? = null
    private val binding: ProductListScreenBinding by ActivityBindingDelegate(R.layout.activity_coupon_products)

    /**
     * The same MDS pick analytics value fills all four event slots, and every item shows both its
     * price and its store name.
     */
    private val mdsPickAdapter by lazy {
        ProductSliderAdapter(
            AnalyticsEvent.POINT_VALUE_MDS_PICK,
            AnalyticsEvent.POINT_VALUE_MDS_PICK,
            AnalyticsEvent.POINT_VALUE_MDS_PICK,
            AnalyticsEvent.POINT_VALUE_MDS_PICK,
            showPrice = true,
            showStoreName = true
        )
    }

    /**
     * Every analytics point is the applicable-products value and badges are hidden. The activity
     * itself is passed as the first argument.
     */
    private val applicableAdapter: ProductGridAdapter by lazy {
        ProductGridAdapter(
            this,
            itemClickPoint = AnalyticsEvent.POINT_VALUE_APPLICABLE,
            cartPoint = AnalyticsEvent.POINT_VALUE_APPLICABLE,
            purchasePoint = AnalyticsEvent.POINT_VALUE_APPLICABLE,
            extraPoint = AnalyticsEvent.POINT_VALUE_APPLICABLE,
            showBadge = false
        )
    }

    /**
     * Built on first use so that the presenter is already bound when the dialog receives it. It
     * starts from the presenter's own defaults: any delivery and every group.
     */
    private val filterDialog by lazy {
        DetailFilterDialog(this, presenter).apply { setStartFilters(null, DeliveryFilter.DEFAULT, ListSource.ALL) }
    }

    override fun showSortDialog() {
        sortDialog?.show()
    }

    override fun showMessageRes(resId: Int) {
        binding.footerText.setText(resId)
    }

    override fun getShowState(): ScreenName = ScreenName.APPLICABLE

    override fun showSortOptions(sorts: List<Sort>, defaultSort: Sort) {
        // Each call replaces any earlier dialog, and the presenter is registered to receive the
        // chosen sort. getShowState tags the dialog with the APPLICABLE screen.
        sortDialog = SortDialog(this, sorts, defaultSort, getShowState(), appComponent).apply {
            setSortSelectedListener(presenter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.applicable_products)
        // A pull reloads both lists, then ends the indicator right after both requests have been
        // issued.
        binding.refreshLayout.setOnRefreshListener {
            presenter.reqGetMdsPickProducts()
            presenter.reqGetProducts()
            it.finishRefresh()
        }
        with(binding.productList) {
            adapter = mdsPickAdapter
            // The 14dp of edge spacing becomes 42px on a screen with density 3.
            addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(this@CouponProductsActivity, 14f)))
        }
        binding.relatedProductList.adapter = applicableAdapter
        // The grid frame is set up with the same adapter as relatedProductList. It is then veiled
        // and shown, so the screen opens in its loading state.
        binding.includedHeader.recyclerFrame.setUpAsProductGrid(applicableAdapter)
        binding.includedHeader.recyclerFrame.veil()
        binding.includedHeader.recyclerFrame.visibility = View.VISIBLE
        binding.subtitleText.onClick {
            presenter.onFilterClick()
        }
        binding.footerText.onClick {
            presenter.onSortClick()
        }
    }

    override fun onDestroy() {
        // Detaches the grid adapter before teardown, so the lazily held adapter stops referencing
        // the destroyed RecyclerView.
        binding.relatedProductList.adapter = null
        super.onDestroy()
    }
}
