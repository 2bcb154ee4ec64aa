/*
 * Wraps the single required url string read from the JSON.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class IamportEntity(
    @SerializedName("url") val url: String
)
