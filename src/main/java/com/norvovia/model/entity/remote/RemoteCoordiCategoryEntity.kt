package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * 코디 카테고리와 서브 카테고리 구성
 *
 * @property name 카테고리 명
 * @property subCategories 카테고리에 대한 서브 카테고리
 *
 */
data class RemoteCoordiCategoryEntity(

    @SerializedName("name")
    val name: String = "",

    @SerializedName("sub_categories")
    val subCategories: MutableList<String> = mutableListOf()

)
