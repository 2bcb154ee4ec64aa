/*
 * Drives the claim screen from its launching Intent. intent() copies the order number, next
 * statuses and current status from extras and takes the order product from MemoryCache. It then
 * calls requestPayResult, which shows the claim form only when all of these are present and the
 * response carries data. requestChangeOrderStatus posts a new status for the product order and
 * reports the outcome to the view.
 */
package com.norlanor.norvovia.view_order.presenter

import android.content.Intent
import android.os.Parcelable
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.OrderProducts.CurrentStatus.NextStatuses
import com.norlanor.norvovia.models.ShippingInfos
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.ClaimContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import timber.log.Timber

class ClaimPresenter(view: ClaimContract.View, environment: Environment)
    : ClaimContract.Presenter(view, environment) {
    // Logs a failed claim preparation instead of passing the error on.
    private object PrepareErrorHandler : Function<Throwable, Publisher<out JSendResponse<JSendData<Meta>>>> {
        override fun apply(throwable: Throwable): Publisher<out JSendResponse<JSendData<Meta>>> {
            Timber.e(throwable, "requestClaimPrepare: ")
            return Flowable.empty()
        }
    }

    private var orderNum: String? = null
    private var orderProducts: OrderProducts? = null
    private var statuses: NextStatuses? = null
    /**
     * Set to an empty string when the extra is absent, so showClaimForm always receives a non-null
     * value.
     */
    private var currentStatus: String = ""
    override var shippingInfo: ShippingInfos? = null

    override fun intent(intent: Intent) {
        super.intent(intent)
        orderNum = intent.getStringExtra("order_num")
        // The order product comes from MemoryCache under a fixed key rather than as an extra; the
        // as? cast leaves it null if the entry is missing or of another type.
        orderProducts = MemoryCache.take("order_product") as? OrderProducts
        statuses = intent.getParcelableExtra<Parcelable>("status") as? NextStatuses
        currentStatus = intent.getStringExtra("current_status") ?: ""
        shippingInfo = orderProducts?.shippingInfo
        // Called after every field is set, because requestPayResult reads them and shows an error
        // if any is null.
        requestPayResult()
    }

    override fun requestChangeOrderStatus(orderStatus: OrderStatusBody) {
        // Missing order data or an empty product order number makes this return silently, with no
        // loading state and no message.
        val orderNum = orderNum ?: return
        val orderProduct = orderProducts ?: return
        val productOrderNum = orderProduct.productOrderNum
        if (productOrderNum.isNullOrEmpty()) return

        environment
                .apiManager
                .getService(MemberApi::class.java)
                .updateOrderProductStatus(productOrderNum, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .subscribe({
                    view.onOrderStatusChanged(orderNum)
                }, {
                    Timber.e(it, "requestChangeOrderStatus: ")
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                    view.onChangeOrderStatusFailed()
                })

    }

    override fun requestClaimPrepare() {
        environment.apiManager
                .getService(MemberApi::class.java)
                .getClaimPrepare()
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .onErrorResumeNext(PrepareErrorHandler)
                .compose(bindToLifecycle())
                .subscribe()
    }

    override fun requestPayResult() {
        val orderNum = orderNum
        val orderProduct = orderProducts
        val statuses = statuses
        // Any missing launch value shows the pay-result error instead of calling the API.
        if (orderNum == null || orderProduct == null || statuses == null) {
            view.showPayResultError()
            return
        }
        environment.apiManager
                .getService(MemberApi::class.java)
                .getPayResult(orderNum)
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    // A response whose data is null shows nothing, neither the form nor an error.
                    if (it.data != null) {
                        view.showClaimForm(orderNum, orderProduct, statuses, currentStatus)
                    }
                }, {
                    Timber.e(it, "requestPayResult: ")
                    view.showPayResultError()
                })
    }
}
