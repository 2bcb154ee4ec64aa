package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 제품 정보 엔터티 (기타)
 */
data class ProductExtraInfoEntity(
        @SerializedName("info") var info: List<List<String>> = mutableListOf(),
        @SerializedName("notice") var notice: String = ""
)
