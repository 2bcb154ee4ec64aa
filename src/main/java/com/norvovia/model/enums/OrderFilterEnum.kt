/*
 * Maps order status filter groups to query strings, and from resolves a string back to a constant
 * or to null.
 */
package com.norvovia.model.enums

enum class OrderFilterEnum(val query: String){
    PAY("pay_filter_group"), //결제 완료
    SHIP_WAIT("ship_wait_filter_group"), //배송 준비중
    SHIP_ING("ship_ing_filter_group"), //배송 중
    SHIP_DONE("ship_done_filter_group"), //배송 완료
    CLAIM("claim_filter_group") //취소/교환/반품
    ;

    companion object {
        /**
         * Null or empty input returns null. Otherwise the query field is matched first, then the
         * constant name after uppercasing, so "ship_ing" gives SHIP_ING. No match returns null.
         */
        fun from(query: String?): OrderFilterEnum? {
            if (query.isNullOrEmpty()) {
                return null
            }

            var filterType = values()
                .firstOrNull { filter ->
                    filter.query == query
                }
            if (filterType == null){
                filterType = values()
                    .firstOrNull { filter ->
                        query.uppercase() == filter.name
                    }
            }

            return filterType
        }
    }
}
