/*
 * Declares a screen of recently viewed products. The presenter has a single load call. The view
 * shows the products, removes one by id, toggles loading and content, exposes its RecyclerView and
 * can be asked to refresh.
 */
package com.norlanor.norvovia.view_mylookpin.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface RecentlyViewedProductsContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun loadRecentlyViewProducts()
    }
    interface View : ActivityView{
        fun setContentVisible(isVisible: Boolean)
        fun setLoading(isLoading: Boolean)
        fun getRecyclerView(): RecyclerView
        fun showProducts(products: List<Product>)
        fun hideLoading()
        /**
         * Removes by product id, so the view has to find the matching row itself.
         */
        fun removeProduct(productId: Long)
        fun refreshView()
    }
}
