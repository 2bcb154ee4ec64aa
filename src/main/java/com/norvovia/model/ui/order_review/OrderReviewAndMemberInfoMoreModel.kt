/*
 * Bundles review items and order member info with a pagination type that says which list, if any,
 * needs a more control. The secondary constructors derive that type from list sizes through
 * getPaginationType, while the primary one takes it as given.
 */
package com.norvovia.model.ui.order_review

import com.norvovia.model.entity.OrderMemberInfoEntity
import com.norvovia.model.meta.OrderReviewMeta

data class OrderReviewAndMemberInfoMoreModel(
    val type: Type,
    val meta: OrderReviewMeta,
    val reviewList: List<OrderReviewItem> = emptyList(),
    val orderMemberInfoList: List<OrderMemberInfoEntity> = emptyList(),
) {

    /**
     * Review-only form: member info is empty here, so the type can only be REVIEW_PAGINATION or
     * NONE.
     */
    constructor(meta: OrderReviewMeta, reviewList: List<OrderReviewItem>) : this(
        type = getPaginationType(reviewList, emptyList()),
        meta = meta,
        reviewList = reviewList,
        orderMemberInfoList = emptyList(),
    )

    constructor(meta: OrderReviewMeta, reviewList: List<OrderReviewItem>, orderMemberInfoList: List<OrderMemberInfoEntity>) : this(
        type = getPaginationType(reviewList, orderMemberInfoList),
        meta = meta,
        reviewList = reviewList,
        orderMemberInfoList = orderMemberInfoList,
    )

    enum class Type {
        /**
         * 더보기가 필요 없음
        */
        NONE,
        /**
         * 후기 더보기가 필요함
        */
        REVIEW_PAGINATION,
        /**
         * 주문 히스토리 더보기가 필요함
         */
        ORDER_PAGINATION
    }

    companion object {
        /**
         * Reviews are checked first. 5 reviews and 10 infos give REVIEW_PAGINATION, 4 reviews and
         * 4 infos give ORDER_PAGINATION, and 4 and 3 give NONE. Empty lists give NONE.
         */
        fun getPaginationType(reviews: List<OrderReviewItem>, confirmSizeInfos: List<OrderMemberInfoEntity>): Type {
            return if (reviews.size > 4) {
                Type.REVIEW_PAGINATION
            } else if (confirmSizeInfos.size > 3) {
                Type.ORDER_PAGINATION
            } else {
                Type.NONE
            }
        }
    }
}
