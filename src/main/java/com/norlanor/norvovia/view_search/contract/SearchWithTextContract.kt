/*
 * Contract for a text search product list with filters and sorting. The presenter holds the query,
 * the filter values and the RecyclerView set on it, and requestSearchData runs a search; the View
 * takes back products, price range, sort options and loading state.
 */
package com.norlanor.norvovia.view_search.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface SearchWithTextContract {
    /**
     * Implementing SortDialog.SortSelectedListener lets the presenter receive the sort picked in a
     * SortDialog through onSortSelected.
     */
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment), SortDialog.SortSelectedListener {
        abstract fun setSearchTextQuery(searchText: String)
        abstract fun getSearchTextQuery(): String
        abstract fun setRecyclerView(recyclerView: RecyclerView)
        abstract fun requestSearchData()
        abstract fun setDetailDeliveryFilter(deliveryFilterEnum: DeliveryFilter)
        abstract fun setDetailGroupFilter(groupFilterEnum: ListSource)
        abstract fun setDetailPriceFilter(lowestPrice: Int, highestPrice: Int)
        abstract fun onSortClick()
        /**
         * Clearing takes a value for each of the three filters, delivery, group and price, so all
         * of them are reset in one call.
         */
        abstract fun setFilterClear(deliveryFilterEnum: DeliveryFilter, groupFilterEnum: ListSource, lowestPrice: Int, highestPrice: Int)
        abstract override fun onSortSelected(sort: Sort)
    }

    interface View : ActivityView {
        fun setSearchText(text: String, submit: Boolean)
        fun setLoading(isLoading: Boolean)
        fun showProductList(products: List<Product>, isNeedRestartAdapter: Boolean)
        fun setFilterVisibility(visibility: Int)
        fun hideFilter()
        /**
         * The range carries the current low and high prices plus the category's highest price.
         */
        fun setPriceRange(currentLowPrice: Long, currentHighPrice: Long, categoryMaxPrice: Long)
        fun hideKeyboard()
        fun showMessageRes(resId: Int)
        fun openProduct(productId: Long)
        fun setSortOptions(sorts: List<Sort>, defaultSort : Sort)
        fun hideSortMenu()
    }
}
