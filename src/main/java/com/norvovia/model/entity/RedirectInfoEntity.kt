/*
 * Nullable text and URL for a redirect, which can be built by copying both from a coupon deep
 * link.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class RedirectInfoEntity(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("url")
    val url: String? = null
) {
    constructor(entity: CouponV3Entity.DeepLinkEntity) : this(
        text = entity.text,
        url = entity.url
    )
}
