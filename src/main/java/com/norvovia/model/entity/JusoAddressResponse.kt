/*
 * Models a paged address search reply read with Gson: a results wrapper holds paging and error
 * fields in common and the address rows in juso. Counts arrive as nullable strings, so
 * totalCountAsInt turns totalCount into a usable number.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class JusoAddressResponse(
    @SerializedName("results")
    val results: ResultsEntity?
) {
    data class ResultsEntity(
        @SerializedName("common")
        val common: CommonEntity?,
        @SerializedName("juso")
        val juso: List<JusoEntity>? = null
    ) {
        data class CommonEntity(
            @SerializedName("totalCount")
            val totalCount: String?,
            @SerializedName("currentPage")
            val currentPage: String?,
            @SerializedName("countPerPage")
            val countPerPage: String?,
            @SerializedName("errorCode")
            val errorCode: String?,
            @SerializedName("errorMessage")
            val errorMessage: String?
        ) {
            /**
             * Computed on each read and has no backing field, so Gson never fills or writes it;
             * null, empty or unparsable text gives 0, e.g. "25" gives 25, while "2a" or
             * "99999999999" (past Int range) gives 0.
             */
            val totalCountAsInt: Int
                get() = if (totalCount.isNullOrEmpty()) {
                    0
                } else {
                    try {
                        // The isNullOrEmpty check smart-casts totalCount to non-null, which lets
                        // toInt be called here.
                        totalCount.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                }
        }

        data class JusoEntity(
            @SerializedName("roadAddr")
            val roadAddr: String?,
            @SerializedName("engAddr")
            val engAddr: String?,
            @SerializedName("zipNo")
            val zipNo: String?,
            @SerializedName("roadAddrPart1")
            val roadAddrPart1: String?,
            @SerializedName("roadAddrPart2")
            val roadAddrPart2: String?,
            @SerializedName("jibunAddr")
            val jibunAddr: String?,
            @SerializedName("rnMgtSn")
            val rnMgtSn: String?,
            @SerializedName("admCd")
            val admCd: String?,
            @SerializedName("bdMgtSn")
            val bdMgtSn: String?,
            @SerializedName("detBdNmList")
            val detBdNmList: String?
        )
    }
}
