/*
 * Contract for a product ranking screen: reqGetProducts starts loading, and the View answers with
 * products, an empty view or an error message, with hideProgress to end the loading state.
 */
package com.norlanor.norvovia.view_search.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

/**
 * Fragment-based, so the presenter extends the fragment BasePresenter and the view is a
 * FragmentLifecycleProvider.
 */
interface ProductRankingFragmentContract{
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment){
        abstract fun reqGetProducts()
    }
    
    interface View: FragmentLifecycleProvider{
        fun getRecyclerView(): RecyclerView
        
        fun showEmptyView()
        fun showProducts(products: List<Product>)
        fun hideProgress()
        fun showError(message: String)
        /**
         * Opening a product takes only its id, not the Product object.
         */
        fun openProduct(productId: Long)
    }
}
