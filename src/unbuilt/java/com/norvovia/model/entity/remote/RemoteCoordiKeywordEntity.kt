package com.norvovia.model.entity.remote

import json.JsonKey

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
