/*
 * Bundles a satisfaction value with optional body height, body weight and one other key/value,
 * each alongside its own list of selectable strings, plus Int-paired guide question entities,
 * guide texts, contents and photo images.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.write_review.WriteReviewGuideQuestionsEntity

/**
 * Only satisfaction has no default, so every construction must supply it.
 */
data class BeforeWriteReviewInfoAndGuideModel(
    val satisfaction: Int,
    val bodyHeight: String? = null,
    val heightSelectionList: List<String> = listOf(),
    val bodyWeight: String? = null,
    val weightSelectionList: List<String> = listOf(),
    val otherKey: String? = null,
    val otherValue: String? = null,
    val otherSelectionList: List<String> = listOf(),
    val selectQuestions: List<Pair<Int, WriteReviewGuideQuestionsEntity>> = listOf(),
    val guideTexts: List<String> = listOf(),
    val contents: String? = null,
    val photoImages: List<String> = listOf()
)
