/*
 * Declares the claim screen's presenter and view. The presenter holds shipping info and starts
 * pay-result and order-status requests. The view shows an order product with its status code, an
 * empty state, progress, messages and a loading flag.
 */
package com.norlanor.norvovia.contracts

import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.entity.OrderProductsEntity
import com.norlanor.norvovia.base.BasePresenter
import com.norlanor.norvovia.base.BaseView2
import com.norlanor.norvovia.libs.Environment
import com.norlanor.norvovia.models.ShippingInfosModel

interface ClaimContract {

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        /**
         * Being abstract and mutable, each concrete presenter must supply both getter and setter
         * storage.
         */
        abstract var shippingInfo: ShippingInfosModel
        abstract fun requestPayResult()
        abstract fun requestChangeOrderStatus(body: OrderStatusV3Body)
    }

    interface View: BaseView2 {
        fun showOrderProduct(entity: OrderProductsEntity, statusCode: String)
        fun showEmptyView()
        fun showProgress()
        fun showErrorMessage(message: String)
        fun showMessage(message: String)
        fun setLoading(isLoading: Boolean)
    }
}
