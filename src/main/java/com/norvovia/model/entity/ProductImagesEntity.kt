package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 제품 이미지 엔터티
 */
@Suppress("MemberVisibilityCanBePrivate")
data class ProductImagesEntity(
        @SerializedName("main") var main: MutableList<String> = mutableListOf(),
        @SerializedName("detail") var detail: MutableList<String> = mutableListOf()
)
