/*
 * Gson-mapped banner settings, all nullable; the JSON key can_show fills isShow, and
 * banner_img_url fills imgUrl.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class MyNorvoviaBannerEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("web_url")
    val webUrl: String? = null,
    @SerializedName("can_show")
    val isShow: Boolean? = null,
    @SerializedName("banner_img_url")
    val imgUrl: String? = null,
)
