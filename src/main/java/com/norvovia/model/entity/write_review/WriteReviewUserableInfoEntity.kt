/*
 * Holds a reviewer's body profile as Gson maps it from JSON keys; every field is nullable and
 * defaults to null, so an absent key leaves it unset.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewUserableInfoEntity(
    @SerializedName("id")
    val id:Int? = null,//유저 고유번호,
    @SerializedName("height")
    val height:Int? = null,//키,
    @SerializedName("weight")
    val weight:Int? = null,//몸무게
    @SerializedName("age")
    val age:Int? = null,//나이
    @SerializedName("sizes")
    val sizes:Map<String, String>? = null,//사이즈
    @SerializedName("gender_id")
    val genderId:String? = null,//성별번호
)
