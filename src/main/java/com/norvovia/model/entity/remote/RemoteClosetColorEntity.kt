package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * 옷장 상세 정보에서 color 정보 객체 구성
 *
 * @property name 색상 명
 * @property hex 16진수 색상 (ex. #216875)
 *
 */
data class RemoteClosetColorEntity(

    @SerializedName("name")
    val name: String,

    @SerializedName("hex")
    val hex: String = ""

)
