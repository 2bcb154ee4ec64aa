/*
 * Models the member-size filter as one of three variants. None means no size category applies,
 * MemberSizeUnDefined means a category exists but the member has no value for it, and MemberSize
 * means both are known. The shared getters let callers read key, options and value without
 * matching on the variant themselves.
 */
package com.norvovia.model.ui.order_review

sealed class OrderReviewFilterMemberSizeTypeModel {

    val memberSizeKey: String?
        get() = when (this) {
            is MemberSizeUnDefined -> categoryKey
            is MemberSize -> categoryKey
            is None -> null
        }

    val memberSizeSelectRange: List<String>
        get() = when (this) {
            is MemberSizeUnDefined -> selectionRangeList
            is MemberSize -> selectionRangeList
            is None -> emptyList()
        }

    val memberSizeValue: String?
        get() = when (this) {
            is None -> null
            is MemberSize -> categoryValue
            is MemberSizeUnDefined -> null
        }

    object None : OrderReviewFilterMemberSizeTypeModel()
    data class MemberSize(
        val categoryKey: String,
        val categoryValue: String,
        val selectionRangeList: List<String> = emptyList()
    ) : OrderReviewFilterMemberSizeTypeModel()

    data class MemberSizeUnDefined(
        val categoryKey: String,
        val selectionRangeList: List<String> = emptyList()
    ) : OrderReviewFilterMemberSizeTypeModel()
}
