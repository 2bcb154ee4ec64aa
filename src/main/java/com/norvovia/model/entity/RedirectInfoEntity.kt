package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

data class RedirectInfoEntity(
    @c_2("text")
    val text: String? = null,

    @c_2("url")
    val url: String? = null
) {
    /**
     * Copies only text and url from a coupon deep link, with nothing else carried over.
     */
    constructor(entity: CouponV3Entity.DeepLinkEntity) : this(
        text = entity.text,
        url = entity.url
    )
}
