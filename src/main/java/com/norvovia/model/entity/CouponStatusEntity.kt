/*
 * Wraps one status string from JSON, with constants naming the lowercase status values it can be
 * checked against.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class CouponStatusEntity(
    @SerializedName("status") val status: String
) {
    companion object {
        const val ISSUABLE = "issuable"
        const val ALREADY_ISSUED = "already_issued"
        const val NOT_ISSUABLE = "not_issuable"
        const val NOT_MEMBER = "not_member"
    }
}
