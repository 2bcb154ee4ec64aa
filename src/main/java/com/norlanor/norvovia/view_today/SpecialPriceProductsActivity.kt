/*
 * Shows today's special-price products in a two-column grid, with pull-to-refresh and a veiled
 * placeholder grid shown while loading. The presenter drives the screen through the contract
 * methods, such as clearing the list, appending products, showing messages and refreshing single
 * rows. The real list and the placeholder frame share one ProductAdapter and one spacing
 * decoration.
 */
package com.norlanor.norvovia.view_today

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.GridColumns
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.RefreshRecyclerBinding
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_today.adapter.ProductAdapter
import com.norlanor.norvovia.view_today.contract.SpecialPriceProductsContract
import com.norlanor.norvovia.view_today.presenter.SpecialPriceProductsPresenter

@BindToBaseView(SpecialPriceProductsPresenter::class)
class SpecialPriceProductsActivity : ToolbarActivity<SpecialPriceProductsContract.Presenter>(), SpecialPriceProductsContract.View {

    /**
     * The delegate binds the activity_special_price_products layout through
     * RefreshRecyclerBinding.
     */
    private val binding by ActivityBindingDelegate<RefreshRecyclerBinding>(R.layout.activity_special_price_products)
    private lateinit var adapter: ProductAdapter

    override fun getRecyclerView(): RecyclerView {
        return binding.listView
    }

    /**
     * The placeholder frame is veiled and visible only while loading, and hidden once data
     * arrives.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.headerSection.recyclerFrame.run {
            if (isLoading) {
                veil()
                visibility = View.VISIBLE
            } else {
                unVeil()
                visibility = View.GONE
            }
        }
    }

    override fun clearProducts() {
        adapter.clear()
    }

    override fun showProducts(products: List<Product>) {
        adapter.addProducts(products)
    }

    override fun showMessage(resId: Int) {
        showToast(resId)
    }

    /**
     * Rebinds the matching row so it can show the new state; an id not in the list does nothing.
     */
    override fun pinProduct(productId: Long) {
        adapter.getProducts().find { it.id == productId }?.let {
            adapter.getProducts().indexOf(it).also { idx ->
                adapter.notifyItemChanged(idx)
            }
        }
    }

    override fun getShowState(): ScreenName = ScreenName.TODAY_SPECIAL

    /**
     * Opens product details for the given id, passed under the "product_id" extra.
     */
    override fun unpinProduct(productId: Long) {
        startActivity(Intent(this, ProductDetailsActivity::class.java).apply {
            putExtra("product_id", productId)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.titleToolbar, R.string.header_today_special)

        adapter = ProductAdapter("today:special", presenter)

        // The refresh indicator is closed right after the request is sent, without waiting for
        // data.
        binding.refreshLayout.setOnRefreshListener {
            presenter.requestData()
            it.finishRefresh()
        }

        // Both grids use the same column count and decorator, so the placeholders line up with the
        // real items.
        val columns = GridColumns.COLUMN_2
        val decorator = GridEdgeSpacingDecoration(resources.getDimension(R.dimen.special_price_product_item_spacing).toInt())
        with(binding.listView) {
            layoutManager = GridLayoutManager(this@SpecialPriceProductsActivity, columns.columnCount)
            adapter = this@SpecialPriceProductsActivity.adapter
            // With no item animator, notifyItemChanged from pinProduct redraws the row without a
            // change animation.
            itemAnimator = null
            addItemDecoration(decorator)
        }

        binding.headerSection.recyclerFrame.run {
            GridLayoutManager(this@SpecialPriceProductsActivity, columns.columnCount).also {
                setAdapter(this@SpecialPriceProductsActivity.adapter, it)
            }
            // Shows four veiled placeholder items while loading.
            addVeiledItems(4)
            getVeiledRecyclerView().addItemDecoration(decorator)
        }

        presenter.requestData()
    }

    /**
     * Reports the empty result to the pin manager's review prompt count instead of showing an
     * empty-state view.
     */
    override fun showEmptyView() {
        appComponent.environment.pinManager.updateReviewPromptCount(this)
    }
}
