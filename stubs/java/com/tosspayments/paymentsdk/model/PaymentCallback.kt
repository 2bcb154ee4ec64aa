/* Stand-in (see com.tosspayments.paymentsdk.PaymentWidget): payment and widget callbacks. */
package com.tosspayments.paymentsdk.model

interface PaymentCallback {
    fun onPaymentSuccess(success: TossPaymentResult.Success)
    fun onPaymentFailed(fail: TossPaymentResult.Fail)
}

interface PaymentWidgetStatusListener {
    fun onLoad()
    fun onFail(fail: TossPaymentResult.Fail)
}

sealed class TossPaymentResult {
    class Success(val paymentKey: String, val orderId: String, val amount: Number) : TossPaymentResult()
    class Fail(val errorCode: String, val errorMessage: String, val orderId: String?) : TossPaymentResult()
}
