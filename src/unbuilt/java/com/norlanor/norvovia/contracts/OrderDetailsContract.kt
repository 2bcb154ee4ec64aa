/*
 * Declares the order detail screen. The presenter requests order history details for a date range
 * and sequence. The view shows loading, an error or empty state, and products singly or as a list
 * with a count.
 */
package com.norlanor.norvovia.contracts

import com.norvovia.model.entity.OrderProductsEntity
import com.norlanor.norvovia.base.BasePresenter
import com.norlanor.norvovia.base.BaseView2
import com.norlanor.norvovia.libs.Environment

interface OrderDetailsContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        /**
         * All three arguments are plain strings, so no date format is enforced here.
         */
        abstract fun requestOrderHistoryDetails(startDate: String, endDate: String, sequence: String)
    }
    interface View: BaseView2{
        fun setLoading(isLoading: Boolean)
        fun showOrderLoadError()
        fun hideLoading()
        fun showEmptyOrder()
        fun showOrderProduct(orderProduct: OrderProductsEntity)
        fun showOrderProducts(products: MutableList<OrderProductsEntity>)
        fun showProductCount(productCount: Int)
    }
}
