/*
 * Shows a store's products in a grid and passes every user action to a presenter, which drives the
 * screen back through the View contract methods below. onCreate wires the taps on the toolbar
 * texts, pull-to-refresh and the category dialog to presenter calls. The presenter then answers by
 * filling the shared product adapter, toggling the veiled header placeholder, and opening the
 * category dialog, the sort dialog or the in-store search screen. Two pieces of state appear late:
 * favoriteItem exists only after the options menu is built, and sortDialog only after
 * showSortOptions, so view calls that use them do nothing before then.
 */
package com.norlanor.norvovia.view_store

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ProductListFragmentBinding
import com.norlanor.norvovia.dialog.CategoryBottomSheetDialog
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.models.ProductCategoryInStore
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.setUpAsProductGrid
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view.section.ProductGridAdapter
import com.norlanor.norvovia.view_store.contract.StoreDetailContract
import com.norlanor.norvovia.view_store.presenter.StoreDetailPresenter
import com.norlanor.norvovia.vibrate

@BindToBaseView(StoreDetailPresenter::class)
class StoreDetailActivity : ToolbarActivity<StoreDetailContract.Presenter>(), StoreDetailContract.View {

    /**
     * Built on first access, which happens in onCreate. The same instance backs both productList
     * and the header frame, so appending or clearing sections shows up in both places. The four
     * point constants are passed as analytics values for item click, cart, purchase and extra
     * actions.
     */
    private val productAdapter by lazy {
        ProductGridAdapter(
            this,
            itemClickPoint = AnalyticsEvent.POINT_VALUE_STORE,
            cartPoint = AnalyticsEvent.POINT_VALUE_STORE_DETAIL,
            purchasePoint = AnalyticsEvent.POINT_VALUE_STORE,
            extraPoint = AnalyticsEvent.POINT_VALUE_STORE
        )
    }
    /**
     * Null until onCreateOptionsMenu runs; while it is null, setFavoriteChecked changes nothing.
     */
    private var favoriteItem: MenuItem? = null
    private val categoryDialog by lazy { CategoryBottomSheetDialog(this) }
    /**
     * Stays null until showSortOptions builds it, so showEmptyState has no effect before sort
     * options arrive; each showSortOptions call replaces the earlier dialog.
     */
    private var sortDialog: SortDialog? = null
    private val binding by ActivityBindingDelegate<ProductListFragmentBinding>(R.layout.activity_search_with_text)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar)

        binding.productList.run {
            adapter = productAdapter
        }
        // Asks the presenter for store info and ends the refresh indicator as soon as those calls
        // return.
        binding.refreshLayout.setOnRefreshListener {
            presenter.reqGetStoreInfo()
            presenter.reqGetStoreInfo()
            it.finishRefresh()
        }
        binding.countText.onClick {
            presenter.onSearchViewClick()
        }
        binding.imageView.onClick {
            presenter.onSearchViewClearButtonClicked()
        }
        binding.titleText.onClick {
            presenter.onCategoryClick()
        }
        binding.subText.onClick {
            presenter.onSortClick()
        }
        // The loading animation hides itself when it ends and calls vibrate when it starts;
        // hideSearchView is what makes it visible and plays it.
        binding.loadingView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                binding.loadingView.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                vibrate()
            }
        })
        // Category picks in the bottom sheet go straight to the presenter.
        categoryDialog.setListener(presenter)
        // The header frame starts veiled and visible as a placeholder until showLoading(false)
        // unveils and hides it.
        binding.header.recyclerFrame.run {
            setUpAsProductGrid(productAdapter)
            veil()
            visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_store_details, menu)
        // A null menu leaves favoriteItem null.
        this.favoriteItem = menu?.findItem(R.id.favorite)
        return super.onCreateOptionsMenu(menu)
    }

    override fun getShowState(): ScreenName = ScreenName.STORE_DETAIL

    override fun setTitle(title: String) {
        setToolbar(binding.toolbar, title)
    }

    override fun showCategory(category: String?) {
        binding.titleText.text = category
    }

    override fun showCategories(categories: List<ProductCategoryInStore>) {
        categoryDialog.setCategories(categories)
    }

    override fun setFavoriteSelected(isSelected: Boolean) {
        binding.titleText.isSelected = isSelected
    }

    /**
     * Opens the category bottom sheet with whatever showCategories last passed to it.
     */
    override fun clearSearch() {
        categoryDialog.show()
    }

    /**
     * true veils the header frame and shows it; false unveils it and removes it from layout with
     * GONE.
     */
    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.header.recyclerFrame.run {
                veil()
                visibility = View.VISIBLE
            }
        } else {
            binding.header.recyclerFrame.run {
                unVeil()
                visibility = View.GONE
            }
        }
    }

    /**
     * Empties every section of the shared adapter, so the next showProducts starts a fresh list.
     */
    override fun hideLoading() {
        productAdapter.clearSections()
    }

    override fun setSearchQuery(query: String?) {
        binding.countText.text = query
    }

    override fun setSearchVisible(isVisible: Boolean) {
        binding.imageView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun hideSearchView() {
        binding.loadingView.run {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    /**
     * Starts SearchInStoreDetailActivity with the keyword under the "keyword" extra; a null
     * keyword is still put.
     */
    override fun setSearchKeyword(keyword: String?) {
        Intent(this, SearchInStoreDetailActivity::class.java).run {
            putExtra("keyword", keyword)
            startActivityForResult(this, 12312)
        }
    }

    /**
     * Each call adds a new section after the existing ones; replacing the list needs hideLoading
     * first.
     */
    override fun showProducts(products: List<Product>) {
        productAdapter.appendSection(products)
    }

    override fun showInfoMessage(resId: Int) {
        showToast(resId)
    }

    override fun setFilterVisible(isVisible: Boolean) {
        binding.emptyLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showErrorMessage(resId: Int) {
        binding.subText.setText(resId)
    }

    /**
     * Shows the sort dialog only if showSortOptions has already created it.
     */
    override fun showEmptyState() {
        sortDialog?.show()
    }

    /**
     * Posted to the main looper 250 ms later; icon and checked flag change together, so the next
     * tap reports this state. If favoriteItem is still null when the runnable runs, nothing
     * changes.
     */
    override fun setFavoriteChecked(isChecked: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            favoriteItem?.run {
                setIcon(
                        if (isChecked) R.drawable.ic_star_filled_22
                        else R.drawable.ic_star_empty_22
                )
                this.isChecked = isChecked
            }
        }, 250)
    }

    override val productList: RecyclerView
        get() = binding.productList

    /**
     * Asks the shared adapter to update the entry for this product id.
     */
    override fun openProductDetail(productId: Long) {
        productAdapter.updateProductById(productId)
    }

    /**
     * The presenter gets the checked state from before the tap; the item is not toggled here, only
     * later through setFavoriteChecked.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
            when (item.itemId) {
                R.id.favorite -> {
                    presenter.onFavoriteClicked(item.isChecked)
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }

    /**
     * Tagged with this screen's name; chosen sorts go to the presenter. The dialog is only stored
     * here and opens later through showEmptyState.
     */
    override fun showSortOptions(sorts: List<Sort>, defaultSort: Sort) {
        sortDialog = SortDialog(
                this,
                sorts,
                defaultSort,
                getShowState(),
                appComponent
        ).apply {
            setSortSelectedListener(presenter)
        }
    }

    /**
     * Redraws every row of the shared adapter.
     */
    override fun dismissDialog() {
        productAdapter.notifyDataSetChanged()
    }
}
