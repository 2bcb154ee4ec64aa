package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

// 리뷰 타입 확인
data class OrderReviewableTypeV3Entity(
    @SerializedName("simple")
    val isSimpleAble: Boolean = false,
    @SerializedName("content")
    val isContentAble: Boolean = false,
    @SerializedName("photo")
    val isPhotoAble: Boolean = false,
)
