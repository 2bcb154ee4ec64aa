/*
 * Shows the member's pinned products in a three-column grid fed by the presenter, which holds the
 * edit mode, the filter and the selection. Each user action (refresh, filter apply or reset,
 * entering or leaving edit mode) first updates presenter state and then calls requestMyProducts
 * again. The presenter answers through the View methods: it clears and adds rows, updates the
 * header counts and relabels the delete button. The selected count is cached here so the delete
 * button can tell a delete from a plain exit.
 */
package com.norlanor.norvovia.view_mylookpin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ProductListBinding
import com.norlanor.norvovia.dialog.ProductFilterDialog
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_mylookpin.contract.MyProductsContract
import com.norlanor.norvovia.view_mylookpin.list.DeletableProductAdapter
import com.norlanor.norvovia.view_mylookpin.presenter.MyProductsPresenter
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The member's pinned products: a filter sheet (sold-out products, category chips), and an edit
 * mode in which the delete button removes the selected pins.
 */
@BindToBaseView(MyProductsPresenter::class)
class MyProductsActivity : ToolbarActivity<MyProductsContract.Presenter>(), MyProductsContract.View,
    OnRefreshListener, ProductFilterDialog.FilterListener {

    private val binding by ActivityBindingDelegate<ProductListBinding>(R.layout.activity_my_products)

    /**
     * Lazy, so it is built on first use in onCreate, with the presenter as its argument.
     */
    private val adapter by lazy { DeletableProductAdapter(presenter) }

    /**
     * Lazy: it is created at the first tap on subtitleText or the first showCategories call,
     * whichever comes first. This activity serves as both its context and its listener.
     */
    private val filterDialog by lazy { ProductFilterDialog(this, this) }

    /**
     * Mirrors the last count sent to showSelectedCount. It is zero until then, which makes the
     * delete button only leave edit mode.
     */
    private var selectedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.title_my_products)
        binding.productList.run {
            layoutManager = GridLayoutManager(this@MyProductsActivity, 3)
            adapter = this@MyProductsActivity.adapter
            // With no item animator, replaced rows swap without animation.
            itemAnimator = null
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.subtitleText.onClick { filterDialog.show() }
        binding.titleText.onClick { onDeleteButtonClicked() }
        // Categories and products load independently, and both are requested again on refresh.
        presenter.requestMyProductCategories()
        presenter.requestMyProducts()
    }

    override fun onDestroy() {
        binding.productList.adapter = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first leaves edit mode, which reloads the list; only outside edit mode does it
        // close the screen.
        if (presenter.isEditMode()) {
            setEditMode(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Outside edit mode the button starts it. In edit mode it deletes the selected pins, or only
     * leaves edit mode when nothing is selected.
     */
    private fun onDeleteButtonClicked() {
        when {
            !presenter.isEditMode() -> setEditMode(true)
            // For example, in edit mode with 3 pins selected a tap requests the delete, and with 0
            // selected it leaves edit mode.
            selectedCount > 0 -> presenter.requestPinDelete()
            else -> setEditMode(false)
        }
    }

    // The list is loaded again so that every row takes the new edit mode.
    private fun setEditMode(isEditMode: Boolean) {
        presenter.onEditModeActivated(isEditMode)
        presenter.requestMyProducts()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.requestMyProductCategories()
        presenter.requestMyProducts()
        // The pull spinner ends right away, without waiting for the requests to answer.
        refreshLayout.finishRefresh()
    }

    override fun onFilterReset() {
        // A reset is sent as false with no categories, and then the list reloads with that filter.
        presenter.onFilterChanged(false, null)
        presenter.requestMyProducts()
    }

    override fun onFilterApplied(seeSoldOut: Boolean, selectedCategories: String) {
        presenter.onFilterChanged(seeSoldOut, selectedCategories)
        presenter.requestMyProducts()
    }

    override fun getShowState(): ScreenName = ScreenName.PIN

    override fun getRecyclerView(): RecyclerView = binding.productList

    override fun setContentVisible(isVisible: Boolean) {
        // true means the list is empty.
        binding.infoLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.productList.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    override fun setEmptyVisible(isVisible: Boolean) {
        // Follows edit mode: the button reads "done" while pins can be selected.
        binding.titleText.isSelected = isVisible
        binding.titleText.setText(if (isVisible) R.string.done else R.string.delete)
    }

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showProducts(products: List<Product>) {
        // Rows are appended, not replaced; hideLoading is what empties the adapter.
        adapter.addProducts(products)
    }

    override fun hideLoading() {
        adapter.clearProducts()
    }

    override fun showProductDetail(product: Product) {
        startActivity(Intent(this, ProductDetailsActivity::class.java).apply {
            // The detail screen gets only the product id, under the key product_id.
            putExtra("product_id", product.id)
        })
    }

    // In edit mode the header keeps the selection count that showSelectedCount writes.
    override fun showSelectedSummary(count: Int, totalPrice: String) {
        if (!presenter.isEditMode()) binding.countText.text = getString(R.string.my_products_count, count, totalPrice)
    }

    override fun showProductUpdate(product: Product) {
        // Replaces one row in place without reloading the list.
        adapter.replaceProduct(product)
    }

    override fun showSelectedCount(selectedCount: Int) {
        // The count is stored even outside edit mode, so onDeleteButtonClicked sees the latest
        // value.
        this.selectedCount = selectedCount
        if (presenter.isEditMode()) {
            binding.countText.text = getString(R.string.my_products_selected_count, selectedCount)
        }
    }

    override fun showCategories(categories: List<String>) {
        // Category names go to the filter sheet as chips, and this call can create the sheet
        // before it is ever shown.
        filterDialog.updateCategoryChips(categories)
    }

    override fun showMessageRes(resId: Int) {
        showToast(resId)
    }
}
