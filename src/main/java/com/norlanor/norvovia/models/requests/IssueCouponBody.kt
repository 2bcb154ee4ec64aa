package com.norlanor.norvovia.models.requests

/**
 * Both fields default to null, and Gson by default omits null fields when writing JSON.
 */
data class IssueCouponBody(
    val id: String? = null,
    val code: String? = null
)
