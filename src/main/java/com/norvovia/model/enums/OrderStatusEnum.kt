/*
 * Lists every order status the app knows by its wire string, arranged by comment headings into
 * common, cancel, exchange and refund steps. from resolves a string back to its entry, and a
 * nested OrderProcessGroup enum names those four groups. from scans values() in declaration order,
 * and every value string is distinct, so the first match is the only one.
 */
package com.norvovia.model.enums

/**
 * 주문상태 : 공통, 취소요청, 교환요청, 반품요청 에 따라 그룹화한다
 */
enum class OrderStatusEnum(val value: String) {

    /**
     * A real entry with its own string, so from(null) does not return it; only "empty_status"
     * matches it.
     */
    EMPTY_STATUS("empty_status"),

    /**** 공통 ****/
    //    결제대기
    PAY_WAIT("pay_wait"),
    //    결제실패
    PAY_FAIL("pay_fail"),
    //    결제완료
    PAY_SUCCESS("pay_success"),
    //    상품준비
    SHIP_WAIT("ship_wait"),
    //    배송중
    SHIP_ING("ship_ing"),
    //    취소철회
    CANCEL_CANCEL("cancel_cancel"),
    //    배송완료
    SHIP_DONE("ship_done"),
    //    교환철회
    CHANGE_CANCEL("change_cancel"),
    //    환불철회
    REFUND_CANCEL("refund_cancel"),
    //    구매확정
    CONFIRM("confirm"),
    REQUEST_REFUND("request_refund"),
    //    결제취소
    PAY_CANCEL("pay_cancel"),


    /***  취소요청  ***/
    CANCEL_WAIT("cancel_wait"),
    CANCEL_DONE_PARTNER("cancel_done_partner"),
    CANCEL_DONE_AUTO("cancel_done_auto"),
    CANCEL_DONE("cancel_done"),


    /***  교환요청  ***/
    //    교환요청
    CHANGE_WAIT("change_wait"),
    //    수거중
    CHANGE_PICKUP("change_pickup"),
    //    교환보류
    CHANGE_HOLD("change_hold"),
    //    재발송
    RE_SHIP("re_ship"),
    //    교환완료
    CHANGE_DONE("change_done"),

    /***  반품요청  ***/
    //    환불요청
    REFUND_WAIT("refund_wait"),
    //    수거중
    REFUND_PICKUP("refund_pickup"),
    CANCEL_SOON("cancel_soon"),
    CANCEL_SOON_PARTNER("cancel_soon_partner"),
    CANCEL_SOON_AUTO("cancel_soon_auto"),
    REFUND_SOON("refund_soon"),
    REFUND_SOON_CONFIRM("refund_soon_confirm"),
    REFUND_DONE_CONFIRM("refund_done_confirm"),
    //    환불보류
    REFUND_HOLD("refund_hold"),
    //    환불완료
    REFUND_DONE("refund_done"),

    CONFIRM_CANCEL("confirm_cancel"),
    REFUND_SOON_PARTNER("refund_soon_partner");

    companion object {

        /**
         * Returns null rather than a default for null or unknown input, so callers get no status
         * to fall back on.
         */
        fun from(value: String?): OrderStatusEnum? {
            OrderStatusEnum.values().forEach {
                if (it.value == value) return it
            }
            return null
        }

    }

    enum class OrderProcessGroup {
        BASE, CANCEL, CHANGE, REFUND
    }
}
