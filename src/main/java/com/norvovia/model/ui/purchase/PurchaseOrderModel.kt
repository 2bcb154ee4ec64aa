/*
 * Models one purchase order flow as a sealed hierarchy: the create-order request with products,
 * points, shipping and optional tracking, the server's create-order response, and the payment
 * gateway result, which is either success or failure and carries the order number in both cases.
 */
package com.norvovia.model.ui.purchase

import com.norvovia.model.ui.AccountModel

sealed interface PurchaseOrderModel {

    /**
     * Groups the create request and its response, so a handler can match order creation apart from
     * gateway results.
     */
    sealed interface CreateOrder : PurchaseOrderModel

    data class CreateOrderReq(
        val products: List<PurchaseProductWithOptionModel>,
        val payMethod: String,
        val point: Int, // 사용하고자 하는 포인트
        val shippingBody: ShippingBody,
        val totalPrice: Int,
        val member: AccountModel.Member?,
        val tracking: CreateOrderTrackingData? = null
    ) : CreateOrder

    data class CreateOrderTrackingData(
        val orderContext: String? = null,
        val productContexts: List<ProductContext>
    )

    data class ProductContext(
        val optionId: Int,
        val context: String? = null,
        val coordiId: Int? = null,
        val recommendInfo: String? = null
    )

    data class CreateOrderRes(
        val orderNum: String,
        val orderName: String,
        val customerName: String,
        val customerEmail: String?,
        val customerPhoneNumber: String?,
        val amount: Int,
        val isVirtualAccountSms: Boolean
    ) : CreateOrder

    /**
     * Each subclass overrides orderNum and passes it up, so callers can read the order number
     * without checking for success or failure.
     */
    sealed class PayGateRes(
        open val orderNum: String,
    ) : PurchaseOrderModel

    data class PayGateSuccessRes(
        override val orderNum: String,
        val paymentKey: String,
        val amount: Int,
        val isBrandPay: Boolean
    ) : PayGateRes(orderNum)

    /**
     * Code and msg default to null, so a failure can be built from the order number alone.
     */
    data class PayGateFailRes(
        override val orderNum: String,
        val code: String? = null,
        val msg: String? = null
    ) : PayGateRes(orderNum)

    data class ShippingBody(
        val id: Int,
        val name: String,
        val nickName: String? = null,
        val phoneNumber: String,
        val address: String,
        val addressDetail: String,
        val addressZipCode: String,
        val message: String? = null, // 메시지 요청
        val pccc: String? = null
    )
}
