/*
 * Gson maps the "refund_account" JSON object onto one RefundAccount inside a JSend response that
 * uses the common Meta type.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.RefundAccount

data class RefundAccountResponse @JvmOverloads constructor(
        @SerializedName("refund_account")
        val refundAccount: RefundAccount
) : JSendData<Meta>()
