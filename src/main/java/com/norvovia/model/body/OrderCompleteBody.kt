package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

/** The answer of the order-complete call: the order on success, the reason on failure. */
class OrderCompleteBody {
    data class Success(@SerializedName("order_num") val orderNum: String? = null)

    data class Fail(@SerializedName("message") val message: String? = null)
}
