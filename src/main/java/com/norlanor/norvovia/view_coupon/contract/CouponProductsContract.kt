/*
 * Declares the presenter-view pair for a product list reached from a coupon. The presenter fetches
 * two lists, a main product list and a separate MdsPick list, and the view shows each one through
 * its own call. For sorting and filtering, the presenter asks the view to open a dialog, then
 * receives the user's choice back as that dialog's listener.
 */
package com.norlanor.norvovia.view_coupon.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.dialog.DetailFilterDialog
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class CouponProductsContract {
    /**
     * Inherits the two dialog listener interfaces and redeclares their callbacks as abstract
     * below, so every concrete presenter can be passed wherever SortDialog or DetailFilterDialog
     * expects its listener.
     */
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment), SortDialog.SortSelectedListener, DetailFilterDialog.DetailFilterListener {
        abstract fun reqGetMdsPickProducts()
        abstract fun reqGetProducts()
        abstract fun onFilterClick()
        abstract fun onSortClick()
        abstract override fun onSortSelected(sort: Sort)
        abstract override fun onDetailFilterInitClick(
            categoryId: Int,
            subCategoryId: Int,
            delivery: DeliveryFilter,
            source: ListSource
        )

        abstract override fun onDetailFilterAcceptClick(
            categoryId: Int,
            subCategoryId: Int,
            delivery: DeliveryFilter,
            source: ListSource
        )
    }

    interface View : ActivityView {
        fun navigateToProduct(productId: Long)
        fun getRecyclerView(): RecyclerView
        fun showEmptyView()
        fun showProducts(products: List<Product>)
        fun showMdsPickProducts(products: List<Product>)
        fun setMdsPickVisible(isVisible: Boolean)
        fun setProgressVisible(isVisible: Boolean)
        fun showSortDialog()
        fun showMessageRes(resId: Int)
        /**
         * Unlike showSortDialog, which takes no data, this passes the full sort list together with
         * the one to mark as default.
         */
        fun showSortOptions(sorts: List<Sort>, defaultSort: Sort)
        fun showFilterDialog()
        fun setLoading(isLoading: Boolean)
        fun clearFilterOptions()
        fun setPinChanged(productId: Long)
    }
}
