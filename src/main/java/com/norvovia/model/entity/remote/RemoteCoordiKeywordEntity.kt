package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * keyword & imageURL 모델
 *
 */
data class RemoteCoordiKeywordEntity(

    @JsonKey("keyword")
    val keyword: String,

    @JsonKey("imageURL")
    val imageUrl: String

)
