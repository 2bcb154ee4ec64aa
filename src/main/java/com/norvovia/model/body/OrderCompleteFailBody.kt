package com.norvovia.model.body

import com.norvovia.model.ui.purchase.PurchaseOrderModel

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The key is "order_id" although the property is orderNum. Code and message may be null.
 */
data class OrderCompleteFailBody(
    @JsonName("order_id") val orderNum: String,
    @JsonName("error_code") val code: String? = null,
    @JsonName("error_message") val msg: String? = null,
) {
    /**
     * Copies the failure response fields in declared order.
     */
    constructor(model: PurchaseOrderModel.PayGateFailRes) : this(
        model.orderNum,
        model.code,
        model.msg
    )
}
