package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

// v3 주문내역 필터그룹 수 정보 entity
data class OrderSummaryV3Entity(
    @SerializedName("latest_filter_group")           val latestFilterGroup: String = "",
    @SerializedName("pay_filter_group")              val payFilterGroup: Int = -1,           // 입금 대기
    @SerializedName("ship_wait_filter_group")        val shipWaitFilterGroup: Int = -1,      // 배송 대기
    @SerializedName("ship_ing_filter_group")         val shipIngFilterGroup: Int = -1,       // 배송 중
    @SerializedName("ship_done_filter_group")        val shipDoneFilterGroup: Int = -1,      // 배송 완료
    @SerializedName("claim_filter_group")            val claimFilterGroup: Int = -1,
)
