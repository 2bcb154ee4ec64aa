/*
 * Immutable state for a review guide: height, weight and one extra key/value, each with its own
 * selection options, plus questions and guide texts.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.write_review.WriteReviewGuideQuestionsEntity

/**
 * All fields default to null or empty lists.
 */
data class WriteReviewGuideModel(
    val bodyHeight: String? = null,
    val heightSelectionList: List<String> = emptyList(),
    val bodyWeight: String? = null,
    val weightSelectionList: List<String> = emptyList(),
    val otherKey: String? = null,
    val otherValue: String? = null,
    val otherSelectionList: List<String> = emptyList(),
    val questions: List<WriteReviewGuideQuestionsEntity> = emptyList(),
    val guideTexts: List<String> = emptyList(),
)
