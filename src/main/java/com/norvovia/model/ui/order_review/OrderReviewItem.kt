/*
 * Turns an order product review entity, the app config and optional review meta into a flat UI
 * item for an order review list. The secondary constructor copies entity fields with fallbacks,
 * and the companion helpers work out the values that need logic: a "#"-prefixed level color, the
 * body and usual-size title and text, the member's usual size, and the simple answers filtered by
 * visible question codes. HighlightRange stores an inclusive character span paired with text in
 * contentsHighlightRange.
 */
package com.norvovia.model.ui.order_review

import com.norvovia.model.entity.reviews.OrderProductReviewEntity
import com.norvovia.model.entity.write_review.WriteReviewUserableInfoEntity
import com.norvovia.model.entity.write_review.WriteReviewV3SimpleAnswerEntity
import com.norvovia.model.meta.OrderReviewMeta
import com.norvovia.model.ui.ConfigModel
import java.util.Date

data class OrderReviewItem(
    val reviewId: Long,
    val memberLevel: Int,
    val memberLevelColor: String,
    val memberEmail: String,
    val createdAt: Date? = null,
    var likeCount: Int = 0,
    val imageList: List<OrderReviewPhotoItem>? = null,
    val satisfaction: Double = 0.0,
    val content: String? = null,
    val simpleAnswers: List<OrderReviewSimpleAnswerItem> = emptyList(),
    val bodyAndMemberSizeTitle: String? = null,
    val height: Int? = null,
    val weight: Int? = null,
    val memberSizeValue: String? = null,
    val bodyAndMemberSizeContents: String? = null,
    val orderOptions: List<String> = emptyList(),
    val matchedKeywords: List<String>,
    val contentsHighlightRange: List<Pair<HighlightRange, String>> = mutableListOf()
) {
    /**
     * A missing member gives level 1 and an empty email. A null visibleSimpleQuestionSet gives no
     * simple answers. contentsHighlightRange is not passed here, so it keeps its empty default.
     */
    constructor(
        entity: OrderProductReviewEntity,
        configModel: ConfigModel,
        meta: OrderReviewMeta? = null,
        visibleSimpleQuestionSet: Set<String>?
    ) : this(
        entity.reviewId,
        entity.member?.level ?: 1,
        getLevelColor(entity.member?.level ?: 1, configModel.levelColorMap),
        entity.member?.emailMasked ?: "",
        entity.createdAt,
        entity.likeCount,
        entity.resizeImage?.resized?.map { OrderReviewPhotoItem(it) },
        entity.satisfaction,
        entity.content,
        getSplitSimpleAnswerList(visibleSimpleQuestionSet, entity.simpleAnswer).map { OrderReviewSimpleAnswerItem(it) },
        getBodyAndMemberSizeTitle(meta?.memberSizeInfo, entity.userableInfo),
        entity.userableInfo?.height,
        entity.userableInfo?.weight,
        getMemberSizeValue(meta?.memberSizeInfo, entity.userableInfo),
        getBodyAndMemberSizeContents(meta?.memberSizeInfo, entity.userableInfo),
        entity.orderProduct?.option?.positions ?: emptyList(),
        entity.matchedKeywordList ?: emptyList(),
    )

    companion object {
        private fun getLevelColor(level: Int, map: Map<String, String>): String {
            // The level is looked up by its string form, with a fixed fallback color. Example: map
            // {"3": "FF0000"} and level 3 give "#FF0000", while level 5 gives "#E6D345".
            val levelColor = map[level.toString()] ?: "#E6D345"
            return if (!levelColor.startsWith("#")) {
                "#$levelColor"
            } else {
                levelColor
            }
        }

        // memberSize is the key into the user's sizes map. A null or empty key, or missing user
        // info, gives null.
        private fun getMemberSizeValue(
            memberSize: String?,
            userableInfo: WriteReviewUserableInfoEntity?
        ): String? =
            if (memberSize.isNullOrEmpty()) {
                null
            } else if (userableInfo == null) {
                null
            } else {
                userableInfo.sizes?.get(memberSize)
            }

        private fun getBodyAndMemberSizeTitle(
            memberSize: String?,
            userableInfo: WriteReviewUserableInfoEntity?
        ): String? {
            // The title and contents helpers check the same two things first, so they are null in
            // the same cases.
            if (memberSize.isNullOrEmpty()) return null
            if (userableInfo == null) return null

            // A null height or weight counts as 0, so only positive values count as body info.
            val height = userableInfo.height ?: 0
            val weight = userableInfo.weight ?: 0
            val size = userableInfo.sizes?.get(memberSize)
            return StringBuilder().apply {
                if (height > 0 || weight > 0) {
                    append("체형")
                }
                if (size != null) {
                    // The dot separator goes in only when body info came first. Height 170 with a
                    // known size gives "체형·평소 사이즈". With neither, the result is an empty string,
                    // not null.
                    if (isNotEmpty()) {
                        append("·")
                    }
                    append("평소 사이즈")
                }
            }.toString()
        }

        private fun getBodyAndMemberSizeContents(
            memberSize: String?,
            userableInfo: WriteReviewUserableInfoEntity?
        ): String? {
            if (memberSize.isNullOrEmpty()) return null
            if (userableInfo == null) return null

            val height = userableInfo.height ?: 0
            val weight = userableInfo.weight ?: 0
            val size = userableInfo.sizes?.get(memberSize)

            // The parts are joined with " | " in the order height, weight, size. Example: height
            // 170, weight 0 and size "M" give "170 | M". With no parts the result is "".
            return mutableListOf<String>().apply {
                if (height > 0) {
                    // height is greater than 0 here, so it cannot be null and prints as a number.
                    add(userableInfo.height.toString())
                }
                if (weight > 0) {
                    add(userableInfo.weight.toString())
                }
                if (size != null) {
                    add(size)
                }
            }.joinToString(" | ")
        }

        // Keeps only the answers whose code is in filterCodes, in the order of filterCodes.
        private fun getSplitSimpleAnswerList(
            filterCodes: Set<String>?,
            simpleAnswer: List<WriteReviewV3SimpleAnswerEntity>
        ): List<WriteReviewV3SimpleAnswerEntity> {
            val mutableList = mutableListOf<WriteReviewV3SimpleAnswerEntity>()
            // A null filter gives no answers at all, not every answer.
            if (filterCodes == null) {
                return emptyList()
            }

            // If codes repeat, associateBy keeps the last answer for each code. Filter codes with
            // no matching answer are skipped.
            val answerMap = simpleAnswer.associateBy { it.code }
            filterCodes.forEach { code ->
                val value = answerMap[code]
                if (value != null) {
                    mutableList.add(value)
                }
            }

            return mutableList
        }
    }

    data class HighlightRange(
        val start: Int,
        val end: Int
    ) {
        /**
         * end is inclusive: start 4 with "abc" (lastIndex 2) gives end 6. An empty string gives
         * end = start - 1.
         */
        constructor(start: Int, str: String) : this(start, str.lastIndex + start)
    }
}
