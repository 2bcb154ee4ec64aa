/*
 * Declares the claim screen's view and presenter. The presenter fetches a pay result, sends an
 * order-status change and runs a claim-prepare request. The view answers through loading,
 * claim-form, message and failure callbacks.
 */
package com.norlanor.norvovia.view_order.contract

import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.ShippingInfos
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ClaimContract {
    interface View : ActivityView {
        fun setLoading(value: Boolean)
        fun showClaimForm(orderNum: String, orderProducts: OrderProducts, statuses: OrderProducts.CurrentStatus.NextStatuses, currentStatus: String)
        fun showPayResultError()
        fun onOrderStatusChanged(orderNum: String)
        fun showMessage(message: String)
        fun onChangeOrderStatusFailed()
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun requestPayResult()
        abstract fun requestClaimPrepare()
        abstract fun requestChangeOrderStatus(orderStatus: OrderStatusBody)
        /**
         * Abstract and mutable, so the view can read and replace the shipping details that
         * ClaimPresenter seeds from the cached order product.
         */
        abstract var shippingInfo: ShippingInfos?
    }
}
