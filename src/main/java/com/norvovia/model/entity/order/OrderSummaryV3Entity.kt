package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName as JsonKey

// v3 주문내역 필터그룹 수 정보 entity
data class OrderSummaryV3Entity(
    @JsonKey("latest_filter_group")           val latestFilterGroup: String = "",
    @JsonKey("pay_filter_group")              val payFilterGroup: Int = -1,           // 입금 대기
    @JsonKey("ship_wait_filter_group")        val shipWaitFilterGroup: Int = -1,      // 배송 대기
    @JsonKey("ship_ing_filter_group")         val shipIngFilterGroup: Int = -1,       // 배송 중
    @JsonKey("ship_done_filter_group")        val shipDoneFilterGroup: Int = -1,      // 배송 완료
    @JsonKey("claim_filter_group")            val claimFilterGroup: Int = -1,
)
