/*
 * Defines how a store detail screen and its presenter talk to each other. The view exposes its
 * product list and calls that set the title, search, category, favorite, loading, messages and
 * dialogs. The presenter receives user actions and also serves as the listener for the category
 * bottom sheet and the sort dialog, so choices made in those dialogs come straight back to it.
 */
package com.norlanor.norvovia.view_store.contract

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.dialog.CategoryBottomSheetDialog
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.ProductCategoryInStore
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class StoreDetailContract {

    interface View : ActivityView {
        val productList: RecyclerView
        fun setTitle(title: String)
        fun setSearchVisible(isVisible: Boolean)
        fun setFilterVisible(isVisible: Boolean)
        fun setSearchKeyword(keyword: String?)
        fun setSearchQuery(query: String?)
        fun showCategory(category: String?)
        fun setFavoriteSelected(isSelected: Boolean)
        fun setFavoriteChecked(isChecked: Boolean)
        fun showLoading(isLoading: Boolean)
        fun hideLoading()
        fun showProducts(products: List<Product>)
        fun showInfoMessage(@StringRes resId: Int)
        fun showErrorMessage(@StringRes resId: Int)
        fun showEmptyState()
        fun hideSearchView()
        fun clearSearch()
        fun openProductDetail(productId: Long)
        fun showCategories(categories: List<ProductCategoryInStore>)
        fun showSortOptions(sorts: List<Sort>, defaultSort: Sort)
        fun dismissDialog()
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment),
        CategoryBottomSheetDialog.OnCategorySelectedListener,
        SortDialog.SortSelectedListener {

        abstract fun reqGetStoreInfo()
        abstract fun onFavoriteClicked(isSelected: Boolean)
        abstract fun onCategoryClick()
        /**
         * The category is nullable here, so implementations must handle a selection that carries
         * no category.
         */
        abstract override fun onCategorySelected(category: ProductCategoryInStore?)
        abstract fun onSortClick()
        /**
         * Unlike category selection, a sort choice always arrives non-null.
         */
        abstract override fun onSortSelected(sort: Sort)
        abstract fun onSearchViewClearButtonClicked()
        abstract fun onSearchViewClick()
        abstract fun requestProducts()

    }
}
