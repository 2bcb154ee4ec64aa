/*
 * Defines the view and presenter pair for a screen listing special-price products. The presenter
 * loads data through requestData and, as a ProductAdapter.Listener, receives product taps and pin
 * taps. It answers through the view's loading, list, empty, message and pin or unpin calls. The
 * view also hands out its RecyclerView.
 */
package com.norlanor.norvovia.view_today.contract

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view_today.adapter.ProductAdapter

interface SpecialPriceProductsContract {

    interface View : ActivityView {
        fun showMessage(@StringRes message: Int)
        fun clearProducts()
        fun showProducts(products: List<Product>)
        fun showEmptyView()
        fun pinProduct(productId: Long)
        fun unpinProduct(productId: Long)

        fun setLoading(isLoading: Boolean)

        fun getRecyclerView(): RecyclerView

    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment),
        ProductAdapter.Listener {

        abstract fun requestData()

        abstract override fun onTodayProductClicked(productType: String, product: Product)

        abstract override fun onTodayProductPinClicked(productType: String, isPinned: Boolean, product: Product)
    }
}
