/*
 * Keyword group; Gson maps snake_case keys keyword_type and gender_id onto these fields.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class Keyword(
    @SerializedName("keyword_type")
    val keywordType: String,
    @SerializedName("gender_id")
    val genderId: String,
    val keywords: List<String>
)
