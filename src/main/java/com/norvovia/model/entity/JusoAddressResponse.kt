package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

data class JusoAddressResponse(
    @c_2("results")
    val results: ResultsEntity?
) {
    data class ResultsEntity(
        @c_2("common")
        val common: CommonEntity?,
        @c_2("juso")
        val juso: List<JusoEntity>? = null
    ) {
        data class CommonEntity(
            @c_2("totalCount")
            val totalCount: String?,
            @c_2("currentPage")
            val currentPage: String?,
            @c_2("countPerPage")
            val countPerPage: String?,
            @c_2("errorCode")
            val errorCode: String?,
            @c_2("errorMessage")
            val errorMessage: String?
        ) {
            /**
             * Null, empty, non-numeric or out-of-range totalCount all read as 0, so a bad value
             * looks like no results: "25" gives 25, "abc" or "3000000000" gives 0.
             */
            val totalCountAsInt: Int
                get() = if (totalCount.isNullOrEmpty()) {
                    0
                } else {
                    try {
                        // isNullOrEmpty smart-casts totalCount to non-null here.
                        totalCount.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                }
        }

        data class JusoEntity(
            @c_2("roadAddr")
            val roadAddr: String?,
            @c_2("engAddr")
            val engAddr: String?,
            @c_2("zipNo")
            val zipNo: String?,
            @c_2("roadAddrPart1")
            val roadAddrPart1: String?,
            @c_2("roadAddrPart2")
            val roadAddrPart2: String?,
            @c_2("jibunAddr")
            val jibunAddr: String?,
            @c_2("rnMgtSn")
            val rnMgtSn: String?,
            @c_2("admCd")
            val admCd: String?,
            @c_2("bdMgtSn")
            val bdMgtSn: String?,
            @c_2("detBdNmList")
            val detBdNmList: String?
        )
    }
}
