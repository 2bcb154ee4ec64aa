package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * This stays null when absent and is kept as a raw String, not a Date.
 */
data class PushInfoEntity(

    @c_2("marketing_consent_at")
    val marketingConsentAt: String? = null
)
