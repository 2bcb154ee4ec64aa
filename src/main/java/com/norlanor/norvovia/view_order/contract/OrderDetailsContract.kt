/*
 * Declares the order-detail screen's view and presenter. The presenter requests one product
 * order's details and the other products of its order. The view renders these, toggles progress,
 * shows a total count or an empty state, and exposes its RecyclerView.
 */
package com.norlanor.norvovia.view_order.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface OrderDetailsContract {
    interface View : ActivityView {
        fun showOtherOrderProducts(orderProducts: List<OrderProducts>)
        fun setProgressVisible(isVisible: Boolean)
        fun showEmptyState()
        fun getRecyclerView(): RecyclerView
        fun showTotalCount(totalCount: Int)
        fun clearOrderProducts()
        fun showOrderProduct(orderProduct: OrderProducts)
        fun hideLoading()
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        /**
         * The product order number is nullable, so each implementation handles a screen that lacks
         * one.
         */
        abstract fun requestOrderHistoryDetail(productOrderNum: String?)
        abstract fun requestOtherOrderProducts(orderNum: String)
    }
}
