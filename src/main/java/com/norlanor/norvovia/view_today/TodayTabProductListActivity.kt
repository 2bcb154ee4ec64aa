/*
 * Shows one product list from the Today tab, chosen by a product type string, with a horizontal
 * row of main categories and a row of sub-category chips above it. The presenter drives the screen
 * through the View callbacks. navigateToProductList picks the layout and screen name, creates the
 * product adapter and asks for main categories. Choosing a main category either loads its
 * sub-categories or reloads every product. Choosing a chip sets the search query and reloads.
 * Because productsAdapter and screenEnum are lateinit, navigateToProductList must run before any
 * callback that reads them.
 */
package com.norlanor.norvovia.view_today

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.ActivityTodayTabProductListBinding
import com.norlanor.norvovia.dialog.DetailFilterDialog
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.ProductCategory
import com.norlanor.norvovia.models.ProductMainCategory
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.setUpAsProductGrid
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.utils.ScrollHelper
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_today.adapter.MainCategoryAdapter
import com.norlanor.norvovia.view_today.adapter.ProductAdapter
import com.norlanor.norvovia.view_today.adapter.SubCategoryAdapter
import com.norlanor.norvovia.view_today.contract.TodayTabProductListContract
import com.norlanor.norvovia.view_today.presenter.TodayTabProductListPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Suppress("TooManyFunctions")
@BindToBaseView(value = TodayTabProductListPresenter::class)
class TodayTabProductListActivity : ToolbarActivity<TodayTabProductListContract.Presenter>(),
    TodayTabProductListContract.View,
    OnRefreshListener {

    /**
     * All view access goes through this binding, built for the activity_today_tab_product_list
     * layout.
     */
    private val binding by ActivityBindingDelegate<ActivityTodayTabProductListBinding>(R.layout.activity_today_tab_product_list)

    /**
     * Assigned only in navigateToProductList. clearFilters, showProducts and pinProduct throw
     * UninitializedPropertyAccessException if they are called before it.
     */
    private lateinit var productsAdapter: ProductAdapter
    /**
     * Also set only in navigateToProductList. It is read by getShowState and therefore by
     * showSortOptions.
     */
    private lateinit var screenEnum: ScreenName
    private lateinit var mainCategoryAdapter: MainCategoryAdapter
    private lateinit var subCategoryAdapter: SubCategoryAdapter
    /**
     * Stays null until showSortOptions runs, so calls made through ?. do nothing until then.
     */
    private var sortDialog: SortDialog? = null
    /**
     * Built on first access with the presenter. That one instance keeps its state across
     * showEmpty, applyFilter and setPriceRange.
     */
    private val filterDialog by lazy { DetailFilterDialog(this, presenter) }

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity is its own pull-to-refresh listener, and onRefresh handles the gesture.
        binding.refreshLayout.setOnRefreshListener(this)

        // Both adapters are given the presenter. Their selected position is set later by
        // selectMainCategory and selectSubCategory.
        mainCategoryAdapter = MainCategoryAdapter(presenter)
        subCategoryAdapter = SubCategoryAdapter(presenter)

        with(binding.listView) {
            adapter = mainCategoryAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // getDimension returns pixels as a float, and toInt truncates them, so 12.7px becomes
            // 12px spacing.
            val spacing = resources.getDimension(R.dimen.main_category_item_spacing).toInt()
            addItemDecoration(GridEdgeSpacingDecoration(spacing))
        }

        with(binding.filterList) {
            adapter = subCategoryAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val spacing = resources.getDimension(R.dimen.chip_item_spacing).toInt()
            addItemDecoration(GridEdgeSpacingDecoration(spacing))
        }

        binding.countText.onClick {
            presenter.onFilterClick()
        }

        binding.emptyText.onClick {
            presenter.onSortClick()
        }
    }

    override fun selectMainCategory(position: Int, selectedCategoryKeyword: String) {
        mainCategoryAdapter.setSelectedPosition(position)
        // The scroll is posted 50 ms later rather than run inline, so it happens after the
        // selection update. The safe cast skips the scroll if the layout manager is not linear.
        binding.listView.postDelayed({
            (binding.listView.layoutManager as? LinearLayoutManager)
                ?.let {
                    ScrollHelper.smoothScrollToPosition(it, binding.listView, position)
                }
        }, 50)

        // Position 0 and the "all" label both count as the all-categories case. For example,
        // tapping position 3, "Shoes", shows the chips and requests sub-categories for "Shoes".
        // Those sub-categories come back through showSubCategories.
        if (position != 0 && selectedCategoryKeyword != getString(R.string.category_btn_all_field_name)) {
            // INVISIBLE keeps the text row's space in the specific-category mode, while the all
            // case below uses GONE to collapse it.
            binding.textItemBinding.root.visibility = View.INVISIBLE
            binding.filterList.visibility = View.VISIBLE
            presenter.requestSubCategory(selectedCategoryKeyword)
        } else {
            binding.textItemBinding.root.visibility = View.GONE
            binding.filterList.visibility = View.GONE
            // A null query clears any earlier sub-category search before all products are
            // reloaded.
            presenter.apply {
                setSearchTextQuery(null)
                requestData()
            }
        }
    }


    override fun selectSubCategory(position: Int, selectedCategoryKeyword: String) {
        subCategoryAdapter.setSelectedPosition(position)
        binding.filterList.postDelayed({
            (binding.filterList.layoutManager as? LinearLayoutManager)
                ?.let {
                    ScrollHelper.smoothScrollToPosition(it, binding.filterList, position)
                }
        }, 50)

        // The "all" chip searches by the main category name. Under "Shoes" the query becomes
        // "Shoes", not the chip label.
        if (selectedCategoryKeyword == getString(R.string.category_btn_all_field_name)) {
            presenter.setSearchTextQuery(presenter.mainCategoryName)
        } else {
            presenter.setSearchTextQuery(selectedCategoryKeyword)
        }


        // Products are reloaded in both branches, after the query is set.
        presenter.requestData()
    }

    @Suppress("MagicNumber")
    override fun showMainCategories(categories: List<ProductMainCategory>) {
        mainCategoryAdapter.apply {
            // Clearing before adding replaces the row instead of appending to it.
            clearCategories()
            addCategories(categories)
        }
    }


    override fun showSubCategories(subCategories: ArrayList<ProductCategory>) {
        subCategoryAdapter.clearSubCategories()
        // A synthetic "all" chip is inserted at index 0 of the caller's own list, which changes
        // that list. Selecting index 0 then goes through selectSubCategory, so each sub-category
        // load also sets the query to the main category name and reloads products.
        val firstCategory = ProductCategory(name = getString(R.string.category_btn_all_field_name))
        subCategories.add(0, firstCategory)
        subCategoryAdapter.addSubCategories(subCategories)
        if (subCategories.isNotEmpty()) selectSubCategory(0, subCategories[0].name)

    }

    override fun clearFilters() {
        // Only the product adapter is emptied. The category and chip selections stay as they are.
        productsAdapter.clearIfNotEmpty()
    }

    override fun setLoading(isLoading: Boolean) {
        // The header frame shows a veiled placeholder while loading and hides it afterwards.
        // navigateToProductList veils the same frame, so the first load starts in the loading
        // state.
        if (isLoading) {
            binding.header.recyclerFrame.apply {
                veil()
                visibility = View.VISIBLE
            }
        } else {
            binding.header.recyclerFrame.apply {
                unVeil()
                visibility = View.GONE
            }
        }
    }

    override fun hideEmptyView() {
        // Injects this activity's dependencies
        appComponent.environment.pinManager.updateReviewPromptCount(this)
    }

    override fun showProducts(data: List<Product>) {
        // Each batch is handed to addProducts. Earlier results are removed only through
        // clearFilters.
        productsAdapter.addProducts(data)
    }

    override fun showEmpty() {
        filterDialog.show()
    }

    override fun showWarning(resId: Int) {
        binding.emptyText.setText(resId)
    }

    override fun showMessage(resId: Int) {
        showToast(resId)
    }

    override fun setFilterVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.contentLayout.visibility = View.VISIBLE
        } else if (!isVisible) {
            binding.contentLayout.visibility = View.GONE
        }
    }

    override fun applyFilter(
        productType: String,
        deliveryFilterEnum: DeliveryFilter,
        groupFilterEnum: ListSource
    ) {
        // Only three product types map to an analytics value. For example, "today:hot" or
        // "ranking" passes null as the first filter.
        filterDialog.setStartFilters(
            when (productType) {
                "today:new" -> AnalyticsEvent.POINT_VALUE_TODAY_NEW_MORE.value
                "today:fast" -> AnalyticsEvent.POINT_VALUE_TODAY_FAST_MORE.value
                "today:rank" -> AnalyticsEvent.POINT_VALUE_TODAY_RANK_MORE.value
                else -> null
            },
            deliveryFilterEnum,
            groupFilterEnum
        )
    }

    override fun showTitle(title: String?) {
        setToolbar(binding.toolbar, title)
    }

    override fun navigateToProductList(productType: String) {
        // Most types call setLayoutManager(2), and "today:special" calls it with 0 plus 16 dp
        // vertical padding and 32 dp item spacing. An unknown type leaves the layout manager
        // untouched and records NOT_NOW.
        screenEnum = when (productType) {
            "today:hot" -> {
                binding.productList.setLayoutManager(2)
                ScreenName.TODAY_HOT
            }
            "today:new" -> {
                binding.productList.setLayoutManager(2)
                ScreenName.TODAY_NEW
            }
            "today:special" -> {
                binding.productList.apply {
                    setLayoutManager(0)
                    val paddingVertical = DisplayUtil.dpToPx(this@TodayTabProductListActivity, 16F)
                    setPadding(0, paddingVertical, 0, paddingVertical)
                    addItemDecoration(
                        GridEdgeSpacingDecoration(
                            DisplayUtil.dpToPx(this@TodayTabProductListActivity, 32F)
                        )
                    )
                }
                ScreenName.TODAY_SPECIAL
            }
            "today:fast" -> {
                binding.productList.setLayoutManager(2)
                ScreenName.TODAY_FAST
            }
            "today:rank" -> {
                binding.productList.setLayoutManager(2)
                ScreenName.TODAY_RANK
            }

            "ranking" -> {
                binding.productList.setLayoutManager(2)
                ScreenName.CATEGORY_DETAIL
            }
            else -> {
                ScreenName.NOT_NOW
            }
        }

        // Main categories are requested here and come back through showMainCategories.
        presenter.requestMainCategory()

        // A new adapter is built for the type. Setting itemAnimator to null makes
        // notifyItemChanged in pinProduct redraw a row without the change animation.
        productsAdapter = ProductAdapter(productType, presenter)
        binding.productList.apply {
            adapter = productsAdapter
            itemAnimator = null
        }
        binding.header.recyclerFrame.apply {
            // The placeholder frame is set up with the same adapter, then veiled and shown until
            // setLoading(false).
            setUpAsProductGrid(productsAdapter)
            veil()
            visibility = View.VISIBLE
        }
    }

    override fun setPriceRange(currentLowPrice: Long, currentHighPrice: Long, categoryMaxPrice: Long) {
        filterDialog.setPriceRange(currentLowPrice, currentHighPrice, categoryMaxPrice)
    }

    override fun showRetry() {
        sortDialog?.show()
    }

    override fun pinProduct(productId: Long) {
        // The product is looked up by id, and an unknown id returns with nothing changed. If id 42
        // is at index 5, only row 5 is rebound.
        val product = productsAdapter.getProducts()
            .firstOrNull { it.id == productId } ?: return
        val position = productsAdapter.getProducts().indexOf(product)
        productsAdapter.notifyItemChanged(position)
    }

    override fun unpinProduct(productId: Long) {
        startActivity(Intent(this, ProductDetailsActivity::class.java).apply {
            putExtra("product_id", productId)
        })

    }

    /**
     * finishRefresh runs right after the request is issued, so the spinner stops without waiting
     * for the data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.requestData()
        refreshLayout.finishRefresh()
    }


    override fun getShowState(): ScreenName {
        // This throws if navigateToProductList has not set screenEnum yet.
        return screenEnum
    }

    override fun showSortOptions(sorts: List<Sort>, defaultSort: Sort) {
        // A new dialog replaces any earlier one each time. It carries the current screen name and
        // reports the chosen sort to the presenter.
        sortDialog = SortDialog(this, sorts, defaultSort, getShowState(), appComponent)
            .apply { setSortSelectedListener(presenter) }
    }

    override fun getRecyclerView(): RecyclerView = binding.productList

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's cleanup runs after the base class has finished its own onDestroy.
        presenter.clearOnDestroy()
    }
}
