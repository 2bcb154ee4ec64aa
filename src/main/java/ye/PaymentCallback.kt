package ye

import com.norvovia.model.ui.purchase.PurchaseOrderModel
import com.tosspayments.paymentsdk.model.PaymentWidgetStatusListener
import com.tosspayments.paymentsdk.model.TossPaymentResult

/**
 * The purchase start view model's side of the Toss payment widget: the widget's load and payment
 * results, turned into the pay-gate results the order is completed with.
 */
interface PaymentCallback : com.tosspayments.paymentsdk.model.PaymentCallback, PaymentWidgetStatusListener {
    fun onPayGateSuccess(res: PurchaseOrderModel.PayGateSuccessRes)
    fun onPayGateFailed(res: PurchaseOrderModel.PayGateFailRes)
    fun onPointsLoaded()
    fun onErrorMessage(errMsg: String)
    fun onException(ex: Exception)

    override fun onLoad() = onPointsLoaded()

    override fun onFail(fail: TossPaymentResult.Fail) = onErrorMessage(fail.errorMessage)

    override fun onPaymentSuccess(success: TossPaymentResult.Success) = onPayGateSuccess(
        PurchaseOrderModel.PayGateSuccessRes(success.orderId, success.paymentKey, success.amount.toInt(), false)
    )

    override fun onPaymentFailed(fail: TossPaymentResult.Fail) = onPayGateFailed(
        PurchaseOrderModel.PayGateFailRes(fail.orderId.orEmpty(), fail.errorCode, fail.errorMessage)
    )
}
