package com.norvovia.model.body

import com.norvovia.model.ui.purchase.PurchaseOrderModel

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The key is "order_id" although the property is orderNum. The amount is an Int.
 */
data class OrderCompleteSuccessBody(
    @JsonName("order_id") val orderNum: String,
    @JsonName("payment_key") val paymentKey: String,
    @JsonName("amount") val amount: Int,
    @JsonName("is_brandpay") val isBrandPay: Boolean,
) {
    /**
     * Positional copy; argument order must match the declared fields.
     */
    constructor(model: PurchaseOrderModel.PayGateSuccessRes) : this(
        model.orderNum,
        model.paymentKey,
        model.amount,
        model.isBrandPay,
    )
}
