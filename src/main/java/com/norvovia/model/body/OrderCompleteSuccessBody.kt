/*
 * Gson request body for a successful payment, sent under the key order_id, carrying the payment
 * key, an integer amount and a brand-pay flag.
 */
package com.norvovia.model.body

import com.norvovia.model.ui.purchase.PurchaseOrderModel

import com.google.gson.annotations.SerializedName

data class OrderCompleteSuccessBody(
    @SerializedName("order_id") val orderNum: String,
    @SerializedName("payment_key") val paymentKey: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("is_brandpay") val isBrandPay: Boolean,
) {
    /**
     * Copies each field from the payment gateway success response.
     */
    constructor(model: PurchaseOrderModel.PayGateSuccessRes) : this(
        model.orderNum,
        model.paymentKey,
        model.amount,
        model.isBrandPay,
    )
}
