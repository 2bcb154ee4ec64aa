package com.norvovia.model.entity

import serialization.SerializedName

/**
 * 스피너형 옵션 응답
 *
 * @property optionName 옵션 명
 * @property optionPrice 옵션 가격
 * @property stockCount 재고 수량
 * @property isStockCountVisible 재고수량 노출 해야 하는지 아닌지
 */
data class PartnerProductOptionSpinnerResponse(
    @SerializedName("option_name") val optionName: String?,
    @SerializedName("stock_count") val stockCount: Int = 0,
    @SerializedName("option_price") val optionPrice: Int = 0,
    @SerializedName("is_stock_count_visible") val isStockCountVisible: Boolean = false
)
