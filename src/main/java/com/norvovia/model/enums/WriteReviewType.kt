package com.norvovia.model.enums

/**
 * Every entry shares the same title; only txt distinguishes the review-writing states.
 */
enum class WriteReviewType(val txt: String, val title: String){
    FAST_WRITE("5초 리뷰 작성", "리뷰 쓰기"),
    //5초리뷰작성 X, 일반/포토리뷰 O
    FAST_EDIT("5초 리뷰 작성 X, 일반 / 포토 리뷰 O", "리뷰 쓰기"),
    //5초 리뷰작성 X, 일반/포토리뷰 X
    NORMAL_WRITE("5초 리뷰 작성 X, 일반 / 포토리뷰 X", "리뷰 쓰기"),
    //5초 리뷰작성 O, 일반/포토리뷰 X
    NORMAL_EDIT("5초 리뷰 작성 O, 일반 / 포토리뷰 X", "리뷰 쓰기"),
    //5초 리뷰작성 O, 일반/포토리뷰 O
    PHOTO_EDIT("5초 리뷰 작성 O, 일반 리뷰 O", "리뷰 쓰기"),
    //5초 리뷰작성 X, 일반/포토리뷰 O
    PHOTO_EDIT_FAST_WRITABLE("5초 리뷰 작성 X, 일반 리뷰 O", "리뷰 쓰기"),
    //상품리뷰 -> 리뷰내역
    REVIEW_EDIT("상품리뷰 > 리뷰내역", "리뷰 쓰기")
}
