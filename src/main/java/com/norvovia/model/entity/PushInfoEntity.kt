/*
 * Holds the marketing consent timestamp as a raw, nullable string.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class PushInfoEntity(

    @SerializedName("marketing_consent_at")
    val marketingConsentAt: String? = null
)
