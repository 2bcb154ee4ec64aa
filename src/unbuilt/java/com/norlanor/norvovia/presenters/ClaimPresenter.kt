/*
 * Loads one order product for a claim screen and submits a status change for it. intent must run
 * before onPostCreate, because requestPayResult reads the product order number and next-step
 * status from the Intent extras, and shows the empty view if either is missing or empty. A
 * successful load caches the shipping info, order number and product. requestChangeOrderStatus
 * needs those cached values and returns without a request if they are absent. For phone and
 * virtual-account payments the pipeline also fetches refund banks and has RefundBankAttacher write
 * them onto the matching next status before the view receives the product.
 */
package com.norlanor.norvovia.presenters

import android.content.Intent
import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.enums.OrderStatusEnum
import com.norlanor.norvovia.contracts.ClaimContract
import com.norlanor.norvovia.libs.Environment
import com.norlanor.norvovia.models.ShippingInfosModel
import launcher.ActivityLauncher
import rx.Observable
import schedulers.AndroidSchedulers
import utils.Utils

class ClaimPresenter(view: ClaimContract.View, environment: Environment) : ClaimContract.Presenter(view, environment) {
    private var shippingInfo: ShippingInfosModel? = null
    private var orderProductNum: String? = null
    /**
     * Internal so RefundBankAttacher can read it when choosing which next status receives the
     * refund banks.
     */
    internal var claimNextStepStatus: String? = null
    private var orderProducts: OrderProductsEntity? = null
    private var orderNum: String? = null

    override fun getShippingInfo(): ShippingInfosModel? = shippingInfo

    override fun intent(intent: Intent) {
        super.intent(intent)
        orderProductNum = intent.getStringExtra("com_norlanor_norvovia_intent_product_order_num")
        claimNextStepStatus = intent.getStringExtra("com_norlanor_norvovia_claim_next_step_status")
    }

    override fun onPostCreate() {
        super.onPostCreate()
        requestPayResult()
    }

    override fun setShippingInfo(shippingInfo: ShippingInfosModel?) {
        this.shippingInfo = shippingInfo
    }

    override fun requestPayResult() {
        val productNum: String? = orderProductNum
        val status: String? = claimNextStepStatus
        // The explicit null test on productNum lets the compiler smart-cast it to String for the
        // getOrderProduct call.
        if (productNum == null || productNum.isEmpty() || status.isNullOrEmpty()) {
            view.showEmptyView()
        } else {
            environment.dataRepository.orderApi.getOrderProduct(productNum)
                    .toObservable()
                    .doOnSubscribe {
                        view.setLoading(true)
                    }
                    .map(OrderProductsMapper)
                    .flatMap( {
                        it: OrderProductsEntity ->
                        val currentStatus: String? = it.currentStatus?.nextStatuses?.firstOrNull {
                            it.status == claimNextStepStatus
                        }?.status
                        val payMethod: String? = it.order?.payMethod
                        // Phone and virtual account payments get the refund banks, except for CHANGE_WAIT
                        when (payMethod) {
                            "핸드폰 결제",
                            "가상계좌" -> {
                                when (currentStatus) {
                                    OrderStatusEnum.CHANGE_WAIT.value -> Observable.just(it)
                                    else -> addRefundBanks(it)
                                }
                            }
                            else -> Observable.just(it)
                        }
                    })
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate {
                        view.setLoading(false)
                    }
                    .doOnNext {
                        // Assigned on every emission, so a reload without shipping info replaces
                        // any earlier cached value with null.
                        shippingInfo = if (it.shippingInfo == null) {
                            null
                        } else {
                            Utils.map(it.shippingInfo!!)
                        }
                        orderNum = it.order?.orderNum
                    }
                    .doOnNext {
                        orderProducts = it
                    }
                    .doOnNext {
                        view.showOrderProduct(it, status)
                    }
                    .doOnError {
                        view.showEmptyView()
                    }
                    .subscribe()
        }
    }

    /**
     * Maps the bank list back onto the same product, so the downstream stream still emits
     * OrderProductsEntity rather than the banks.
     */
    private fun addRefundBanks(orderProduct: OrderProductsEntity): Observable<OrderProductsEntity> {
        return environment.dataRepository.orderApi
                .getRefundBanks()
                .toObservable()
                .map(RefundBankAttacher(orderProduct, this@ClaimPresenter))
    }

    override fun requestChangeOrderStatus(body: OrderStatusV3Body) {
        // Returns without a request until requestPayResult has cached both the order number and
        // the product.
        val orderNum = orderNum ?: return
        val orderProducts = orderProducts ?: return

        // The request is keyed by the product's own order number. The order number is only passed
        // to showMessage on success.
        val producftNum = orderProducts.productOrderNum

        if (producftNum == null || producftNum.isEmpty()) return
        environment.dataRepository.orderApi.changeOrderStatus(producftNum, body)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnSubscribe { this@ClaimPresenter.view.setLoading(true) }
            .doAfterTerminate { this@ClaimPresenter.view.setLoading(false) }
            .subscribe({
                view.showMessage(orderNum)
            }) {
                view.showProgress()
                view.showErrorMessage(ActivityLauncher.errorMessage(it))
            }
    }

}
