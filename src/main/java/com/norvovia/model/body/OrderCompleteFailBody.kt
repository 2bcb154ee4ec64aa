/*
 * Gson request body for a payment failure on an order, sent under the key order_id, with an
 * optional error code and message.
 */
package com.norvovia.model.body

import com.norvovia.model.ui.purchase.PurchaseOrderModel

import com.google.gson.annotations.SerializedName

data class OrderCompleteFailBody(
    @SerializedName("order_id") val orderNum: String,
    @SerializedName("error_code") val code: String? = null,
    @SerializedName("error_message") val msg: String? = null,
) {
    /**
     * Copies the order number, code and message from the payment gateway failure response.
     */
    constructor(model: PurchaseOrderModel.PayGateFailRes) : this(
        model.orderNum,
        model.code,
        model.msg
    )
}
