/*
 * Gson maps one possible next status of an order to this class, with its action type, button text,
 * target status and allowed forms. ExtraInfoEntity holds the optional details: title, reasons,
 * message, refund banks and a policy photo URL. Only extraInfo and its refundAccount are var, so
 * both can be replaced after parsing.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class NextStatusesEntity (
    @SerializedName("extra_info")
    var extraInfo: ExtraInfoEntity? = null,

    @SerializedName("action_type")
    val actionType: String? = null,

    @SerializedName("btn_text")
    val btnText: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("available_form")
    val availableForm: List<String>? = null
) {
    /**
     * These are the two action_type values named here, "dialog" and "form"; actionType is a plain
     * String and is not limited to them.
     */
    companion object {
        const val ACTION_TYPE_DIALOG = "dialog"
        const val ACTION_TYPE_FORM = "form"
    }

    /**
     * Only title has no default, so a constructor call must pass it; reasons defaults to an empty
     * list.
     */
    class ExtraInfoEntity(
        @SerializedName("title")
        val title: String?,

        @SerializedName("reasons")
        val reasons: List<String> = emptyList(),

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("refund_account")
        var refundAccount: RefundAccountEntity? = null,

        @SerializedName("policy_photo_urls")
        val policyPhotoUrls: PolicyPhotoUrlsEntity? = null
    ) {
        // --- Nested Data Class cho PolicyPhotoUrls ---
        data class PolicyPhotoUrlsEntity(
            @SerializedName("android")
            val android: String?
        )

        // --- Nested Data Class cho RefundAccount ---
        data class RefundAccountEntity(
            @SerializedName("banks")
            val banks: List<String> = emptyList()
        )
    }
}
