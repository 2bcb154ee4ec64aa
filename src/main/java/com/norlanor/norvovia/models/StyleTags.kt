/*
 * Gson model of a style tag, mapping the JSON keys id, name, image and store_tag_category_id.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class StyleTags (
    @SerializedName("id")
    val tagId: Long,
    @SerializedName("name")
    val tagName: String,
    @SerializedName("image")
    val tagImage: String,
    @SerializedName("store_tag_category_id")
    val tagCategoryId: String)
