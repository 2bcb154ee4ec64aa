/*
 * Defines the view and presenter pair for a filterable, sortable product list in the Today
 * section. The presenter loads main categories, then sub-categories for a chosen main category
 * name, then products through requestData. Search text, price, delivery and group filters are set
 * on it. It also listens to both category adapters, the detail filter dialog, the sort dialog and
 * the product adapter, so every choice on the screen reaches this one presenter. The presenter
 * answers with the view's show, select, filter, price range and sort-option calls.
 */
package com.norlanor.norvovia.view_today.contract

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.dialog.DetailFilterDialog
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.ProductCategory
import com.norlanor.norvovia.models.ProductMainCategory
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view_today.adapter.MainCategoryAdapter
import com.norlanor.norvovia.view_today.adapter.ProductAdapter
import com.norlanor.norvovia.view_today.adapter.SubCategoryAdapter

interface TodayTabProductListContract {

    interface View : ActivityView {
        fun setLoading(isLoading: Boolean)
        fun setFilterVisible(isVisible: Boolean)
        fun showEmpty()
        fun hideEmptyView()
        fun showRetry()
        fun showMessage(@StringRes message: Int)
        fun showWarning(@StringRes message: Int)
        fun navigateToProductList(productType: String)

        fun showMainCategories(categories: List<ProductMainCategory>)
        /**
         * Takes the same position and keyword pair as onMainCategoryClicked, so a click can be
         * echoed back as a selection.
         */
        fun selectMainCategory(position: Int, selectedCategoryKeyword: String)
        fun showSubCategories(subCategories: ArrayList<ProductCategory>)
        fun selectSubCategory(position: Int, selectedCategoryKeyword: String)

        fun showTitle(title: String?)
        fun clearFilters()

        fun applyFilter(productType: String, deliveryFilterEnum: DeliveryFilter, groupFilterEnum: ListSource)
        /**
         * Prices reach the view as Long, while setDetailPriceFilter and the filter dialog
         * callbacks use Int.
         */
        fun setPriceRange(currentLowPrice: Long, currentHighPrice: Long, categoryMaxPrice: Long)

        fun showProducts(data: List<Product>)
        fun pinProduct(productId: Long)
        fun unpinProduct(productId: Long)

        fun getRecyclerView(): RecyclerView

        fun showSortOptions(sorts: List<Sort>, defaultSort: Sort)
    }

    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment),
        MainCategoryAdapter.MainCategoryAdapterListener,
        SubCategoryAdapter.SubCategoryAdapterListener,
        DetailFilterDialog.DetailFilterListener,
        SortDialog.SortSelectedListener,
        ProductAdapter.Listener {

        abstract fun requestData()
        abstract fun requestMainCategory()
        abstract fun requestSubCategory(mainCategoryName: String)

        abstract fun setSearchTextQuery(searchText: String?)
        /**
         * Unlike the detail setters, which each change one filter, this call carries both the
         * delivery value and the group value.
         */
        abstract fun setFilterClear(deliveryFilterEnum: DeliveryFilter, groupFilterEnum: ListSource)
        abstract fun setDetailPriceFilter(lowestPrice: Int, highestPrice: Int)
        abstract fun setDetailDeliveryFilter(deliveryFilterEnum: DeliveryFilter)
        abstract fun setDetailGroupFilter(groupFilterEnum: ListSource)

        abstract fun onSortClick()
        abstract fun onFilterClick()

        abstract fun clearOnDestroy()

        /**
         * The name is nullable, so callers must handle the case where no main category name is
         * held.
         */
        abstract val mainCategoryName: String?

        abstract override fun onDetailFilterAcceptClick(minPrice: Int, maxPrice: Int, deliveryFilter: DeliveryFilter, groupFilter: ListSource)
        /**
         * The accept and init callbacks share one signature, so each hands the dialog's full
         * price, delivery and group state to the presenter.
         */
        abstract override fun onDetailFilterInitClick(minPrice: Int, maxPrice: Int, deliveryFilter: DeliveryFilter, groupFilter: ListSource)
        abstract override fun onMainCategoryClicked(position: Int, selectedCategoryKeyword: String)
        abstract override fun onSubCategoryClicked(position: Int, selectedCategoryKeyword: String)
        abstract override fun onSortSelected(sort: Sort)

        abstract override fun onTodayProductClicked(productType: String, product: Product)
        abstract override fun onTodayProductPinClicked(productType: String, isPinned: Boolean, product: Product)
    }
}
