/*
 * Stand-in for the Toss Payments Android payment widget (com.tosspayments.paymentsdk), which no
 * registry here serves. It renders nothing and never takes a payment: every requestPayment
 * answers the callback with a failure, so an order stays unpaid. Only the members callers use.
 */
package com.tosspayments.paymentsdk

import androidx.appcompat.app.AppCompatActivity
import com.tosspayments.paymentsdk.model.PaymentCallback
import com.tosspayments.paymentsdk.model.PaymentWidgetOptions
import com.tosspayments.paymentsdk.model.PaymentWidgetStatusListener
import com.tosspayments.paymentsdk.model.TossPaymentResult
import com.tosspayments.paymentsdk.view.PaymentMethod

class PaymentWidget(
    activity: AppCompatActivity,
    clientKey: String,
    customerKey: String,
    paymentOptions: PaymentWidgetOptions? = null
) {
    fun renderPaymentMethods(
        method: PaymentMethod,
        amount: Number,
        options: PaymentMethod.Rendering.Options? = null,
        paymentWidgetStatusListener: PaymentWidgetStatusListener? = null
    ) {
        paymentWidgetStatusListener?.onLoad()
    }

    fun updateAmount(amount: Number) = Unit

    /** Never pays: the callback hears a failure at once. */
    fun requestPayment(paymentInfo: PaymentMethod.PaymentInfo, paymentCallback: PaymentCallback) {
        paymentCallback.onPaymentFailed(
            TossPaymentResult.Fail("NOT_AVAILABLE", "payments are not available", paymentInfo.orderId)
        )
    }
}
