/*
 * Maps order-lifecycle string labels to enum constants covering payment, shipping, cancellation,
 * exchange and refund, and nests a coarser grouping enum. Each lookup walks values() in
 * declaration order and returns the first constant whose label equals the input. The outer lookup
 * yields null when nothing matches, while the group lookup falls back to ALL.
 */
package com.norlanor.norvovia.analytics

enum class OrderStatus(val label: String) {
    PAY_WAIT("pay_wait"),                     //	결제대기
    PAY_SUCCESS("pay_success"),               //	결제완료
    SHIP_WAIT("ship_wait"),                   //	배송준비중

    SHIP_ING("ship_ing"),                     //	배송중

    CANCEL_CANCEL("cancel_cancel"),           //	취소철회
    SHIP_DONE("ship_done"),                   //	배송완료(구매확정 가능)
    CHANGE_CANCEL("change_cancel"),           //	교환철회
    REFUND_CANCEL("refund_cancel"),           //	반품철회

    CONFIRM("confirm"),                       //	구매확정

    PAY_CANCEL("pay_cancel"),                 //	결제취소

    /** 취소 관련 */
    CANCEL_WAIT("cancel_wait"),               //	취소접수
    CANCEL_DONE_PARTNER("cancel_done_partner"), //	일부취소
    CANCEL_DONE_AUTO("cancel_done_auto"),     //	자동취소
    CANCEL_DONE("cancel_done"),               //	취소완료

    /** 교환 관련 */
    CHANGE_WAIT("change_wait"),               //	교환접수
    CHANGE_PICKUP("change_pickup"),           //	교환수거
    CHANGE_HOLD("change_hold"),               //	교환HOLD
    RE_SHIP("re_ship"),                       //	재배송
    CHANGE_DONE("change_done"),               //	교환완료

    /** 환불 관련*/
    REFUND_WAIT("refund_wait"),               //	반품접수
    REFUND_PICKUP("refund_pickup"),           //	반품수거
    CANCEL_SOON("cancel_soon"),               //	자동취소 예정
    CANCEL_SOON_PARTNER("cancel_soon_partner"), //	일부취소 예정
    CANCEL_SOON_AUTO("cancel_soon_auto"),     //	자동취소 예정
    REFUND_SOON("refund_soon"),               //	환불예정(반품확정)
    REFUND_SOON_CONFIRM("refund_soon_confirm"),//	환불예정(반품완료)
    REFUND_DONE_CONFIRM("refund_done_confirm"), //	환불완료(반품완료)
    REFUND_HOLD("refund_hold"),               //	환불보류(반품보류)
    REFUND_DONE("refund_done"),               //	환불완료
    CONFIRM_CANCEL("confirm_cancel");         //	구매확정후반품

    /**
     * The labels ship_wait, ship_ing and ship_done repeat those of OrderStatus. The two lookups
     * are separate, though, so a label resolves on its own in each enum.
     */
    enum class OrderStatusGroup(val label: String?) {
        ALL(null),
        PAY("pay"),
        CLAIM("claim"),
        SHIP_WAIT("ship_wait"),
        SHIP_ING("ship_ing"),
        SHIP_DONE("ship_done");

        companion object OrderStatusGroupLookup {
            /**
             * Returns ALL for null because ALL's label is itself null and matches in the loop. It
             * also returns ALL through the fallback for any unknown label, so callers cannot tell
             * a missing group from an unknown one.
             */
            fun fromLabel(label: String?): OrderStatusGroup {
                OrderStatusGroup.values().forEach {
                    if (it.label == label)
                        return it
                }

                return ALL
            }
        }
    }

    companion object OrderStatusLookup {
        /**
         * The comparison is exact and case-sensitive. Every OrderStatus label is non-null, so a
         * null input never matches and the result is null.
         */
        fun fromLabel(label: String?): OrderStatus? {
            OrderStatus.values().forEach {
                if (label == it.label)
                    return it
            }

            return null
        }
    }
}
