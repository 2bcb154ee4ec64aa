/*
 * Declares the presenter and view for the user's product list, which can enter an edit mode for
 * deleting pins. The presenter also serves as the adapter's ProductDelegate, so clicks on
 * DeletableProductItemHolder rows arrive at onDeletableProductItemHolderItemClicked. It also
 * handles filter changes and loads categories. The view shows products, categories, the selected
 * count and a summary of count with total price.
 */
package com.norlanor.norvovia.view_mylookpin.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view_mylookpin.adapter.item.DeletableProductItemHolder
import com.norlanor.norvovia.view_mylookpin.list.DeletableProductAdapter

interface MyProductsContract {
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment), DeletableProductAdapter.ProductDelegate {
        abstract fun isEditMode(): Boolean
        abstract fun requestMyProducts()
        abstract fun requestPinDelete()
        /**
         * A null categoryQuery is allowed, so the filter can carry only the sold-out toggle.
         */
        abstract fun onFilterChanged(isSeeSoldOutProduct: Boolean, categoryQuery: String?)
        abstract fun requestMyProductCategories()
        abstract fun onEditModeActivated(isActivate: Boolean)
        abstract override fun onDeletableProductItemHolderItemClicked(
            holder: DeletableProductItemHolder,
            product: Product
        )
    }

    interface View : ActivityView {
        fun setContentVisible(isVisible: Boolean)
        fun setEmptyVisible(isVisible: Boolean)
        fun setLoading(isLoading: Boolean)
        fun getRecyclerView(): RecyclerView
        fun showProducts(products: List<Product>)
        fun hideLoading()
        fun showProductDetail(product: Product)
        /**
         * totalPrice arrives as a ready String, so any formatting happens before the view is
         * called.
         */
        fun showSelectedSummary(count: Int, totalPrice: String)
        fun showProductUpdate(product: Product)
        fun showSelectedCount(selectedCount: Int)
        fun showCategories(categories: List<String>)
        fun showMessageRes(resId: Int)
    }
}
