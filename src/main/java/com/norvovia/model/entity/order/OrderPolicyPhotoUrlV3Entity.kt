/*
 * Holds one policy photo URL per client platform, read from the JSON keys iOS, Android and Web.
 */
package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

data class OrderPolicyPhotoUrlV3Entity(
    @SerializedName("iOS")
    val iOSUrl: String = "",

    @SerializedName("Android")
    val androidUrl: String = "",

    @SerializedName("Web")
    val webUrl: String = ""
)
