package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * keyword & imageURL 모델
 *
 */
data class RemoteCoordiKeywordEntity(

    @SerializedName("keyword")
    val keyword: String,

    @SerializedName("imageURL")
    val imageUrl: String

)
