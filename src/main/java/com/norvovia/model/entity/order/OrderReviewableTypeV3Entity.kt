package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName as JsonKey

// 리뷰 타입 확인
data class OrderReviewableTypeV3Entity(
    @JsonKey("simple")
    val isSimpleAble: Boolean = false,
    @JsonKey("content")
    val isContentAble: Boolean = false,
    @JsonKey("photo")
    val isPhotoAble: Boolean = false,
)
