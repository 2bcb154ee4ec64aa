package com.norlanor.norvovia.models

/**
 * 오늘 화면 설정
 *
 * @property index 노출 순서 값
 * @property type 타입
 * @property title 타이틀
 * @property visible 노출 여부
 */
data class TodayConfig(val index: Int, val type: String, val title: String? = null, val visible: Boolean) {

    companion object {
        /**
         * A pin row shows between 2 and 10 products. The special-price row shows at most 4.
         */
        const val MIN_PIN_PRODUCT_COUNT = 2        // pin 최소 상품 개수
        const val MAX_PIN_PRODUCT_COUNT = 10        // pin 최대 상품 개수
        const val MAX_SPECIAL_PRICE_PRODUCT_COUNT = 4       // 특가 최대 상품 개수
        /**
         * Type values all take the form "today:<section>".
         */
        const val TYPE_BANNER = "today:banner"
        const val TYPE_RECOMMEND= "today:recommend"
        const val TYPE_FAST = "today:fast"
        const val TYPE_PIN = "today:pin"
        const val TYPE_SPECIAL = "today:special"
        const val TYPE_RANK = "today:rank"
        const val TYPE_HOT = "today:hot"
        const val TYPE_NEW = "today:new"
    }
}
