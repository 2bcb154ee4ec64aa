package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an absent value stays null, not zero.
 */
data class WriteReviewUserableInfoEntity(
    @c_2("id")
    val id:Int? = null,//유저 고유번호,
    @c_2("height")
    val height:Int? = null,//키,
    @c_2("weight")
    val weight:Int? = null,//몸무게
    @c_2("age")
    val age:Int? = null,//나이
    @c_2("sizes")
    val sizes:Map<String, String>? = null,//사이즈
    @c_2("gender_id")
    val genderId:String? = null,//성별번호
)
