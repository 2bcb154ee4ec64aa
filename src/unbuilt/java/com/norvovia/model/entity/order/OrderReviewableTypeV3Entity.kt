package com.norvovia.model.entity.order

import serialization.JsonKey

// 리뷰 타입 확인
data class OrderReviewableTypeV3Entity(
    @JsonKey("simple")
    val isSimpleAble: Boolean = false,
    @JsonKey("content")
    val isContentAble: Boolean = false,
    @JsonKey("photo")
    val isPhotoAble: Boolean = false,
)
