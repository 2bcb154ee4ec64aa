package com.norvovia.model.enums

/**
 * 배송점수에 따른 상품 필터
 */
enum class DeliveryFilterEnum(val value: String?) {
    /**
     * 필터 초기 상태
     */
    DEFAULT(null),
    /**
     * 배송점수 우수만 포함
     */
    INCLUDE_DELIVERY_GOOD("only_excellent"),
    /**
     * 배송점수 지연 제외
     */
    EXCLUDE_DELIVERY_DELAYED("except_bad"),
    ;

    /**
     * This is a var shared by every user of the entry, so reassigning it changes what from
     * matches.
     */
    var keyword: String? = value

    companion object {
        /**
         * Null matches DEFAULT's keyword, and any unmatched string also returns DEFAULT.
         */
        fun from(deliveryFilterKeyword: String?): DeliveryFilterEnum {
            for (dfe in values()) {
                if (deliveryFilterKeyword == dfe.keyword) {
                    return dfe
                }
            }
            return DEFAULT
        }
    }
}
