/*
 * Assembles the review-filter state for one product from the member's body data and review
 * metadata. The secondary constructor copies weight, height and sizes from the body model and
 * takes the count and tags from the metadata. It also derives the member-size variant, which then
 * drives memberSizeKey and isBodyReviewVisible.
 */
package com.norvovia.model.ui.order_review

import com.norvovia.model.meta.OrderReviewMeta

data class OrderReviewFilter(
    val productId: Long,
    val memberSizeModel: OrderReviewFilterMemberSizeTypeModel,
    val weight: Int,
    val height: Int,
    val memberSizes: Map<String, String>? = null,
    val totalCount: Int,
    val tagList: List<String> = emptyList(),
    val reviewSize: Int,
    val orderSize: Int
) {

    constructor(
        productId: Long,
        bodyType: OrderReviewBodyModel,
        meta: OrderReviewMeta,
        reviewSize: Int,
        orderSize: Int
    ) : this(
        productId = productId,
        memberSizeModel = meta.getMemberSizeModel(bodyType),
        weight = bodyType.weight,
        height = bodyType.height,
        memberSizes = bodyType.sizes,
        totalCount = meta.totalCount,
        tagList = meta.tagList,
        reviewSize = reviewSize,
        orderSize
    )

    val memberSizeKey: String?
        get() = memberSizeModel.memberSizeKey

    /**
     * False for None or when totalCount is zero or below; a MemberSize with totalCount 3 shows it,
     * while the same model with totalCount 0 does not.
     */
    val isBodyReviewVisible: Boolean
        get() = memberSizeModel !is OrderReviewFilterMemberSizeTypeModel.None && totalCount > 0

    companion object {

        /**
         * Picks the variant in three steps: a null meta, or a null or empty memberSizeInfo, gives
         * None. Otherwise the member's size for that category is looked up, with an empty string
         * counted as missing, giving MemberSizeUnDefined when absent and MemberSize when present.
         * Both non-None variants carry the same option list for the category.
         */
        private fun OrderReviewMeta?.getMemberSizeModel(bodyType: OrderReviewBodyModel): OrderReviewFilterMemberSizeTypeModel {
            // 초기 상태에서 meta가 구성 되지 않으면 None
            return this?.run {
                when (memberSizeInfo?.isNotEmpty()) {
                    true -> {
                        when (
                            val memberSize =
                                bodyType.sizes?.get(memberSizeInfo)?.let { it.ifEmpty { null } }
                        ) {
                            null -> {
                                OrderReviewFilterMemberSizeTypeModel.MemberSizeUnDefined(
                                    categoryKey = memberSizeInfo,
                                    selectionRangeList = memberSizeInfo.getMemberSizeSelectionList()
                                )
                            }

                            else -> {
                                OrderReviewFilterMemberSizeTypeModel.MemberSize(
                                    categoryKey = memberSizeInfo,
                                    categoryValue = memberSize,
                                    selectionRangeList = memberSizeInfo.getMemberSizeSelectionList()
                                )
                            }
                        }
                    }

                    else -> {
                        OrderReviewFilterMemberSizeTypeModel.None
                    }
                }
            } ?: OrderReviewFilterMemberSizeTypeModel.None
        }

        /**
         * Returns picker options for a category key, each list closed by an open-ended top bucket.
         * For 신발 that is 230 이하, then 235 to 300 in steps of 5, then 300 이상, for 16 entries. Any
         * other key yields an empty list.
         */
        private fun String.getMemberSizeSelectionList(): List<String> {
            return mutableListOf<String>().apply {
                when (this@getMemberSizeSelectionList) {
                    "신발" -> {
                        add("230 이하")
                        for (i in 235..300 step 5) {
                            add("$i")
                        }
                        add("300 이상")
                    }

                    "상의" -> {
                        // 85 to 120 in steps of 5 gives 8 values, so 9 entries with 120 이상.
                        for (i in 85..120 step 5) {
                            add("$i")
                        }
                        add("120 이상")
                    }

                    "하의" -> {
                        for (i in 25..39 step 1) {
                            add("$i")
                        }
                        add("40 이상")
                    }
                }
            }
        }
    }
}
