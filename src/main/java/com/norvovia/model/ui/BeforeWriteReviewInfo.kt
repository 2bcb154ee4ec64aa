/*
 * Carries review input before writing: a satisfaction number defaulting to 1, string pairs,
 * optional contents and photo image strings.
 */
package com.norvovia.model.ui

import kotlin.Pair

data class BeforeWriteReviewInfo(
    val satisfaction: Int = 1,
    val simpleAnswers: List<Pair<String, String>> = listOf(),
    val contents: String? = null,
    val photoImages: List<String> = listOf()
)
