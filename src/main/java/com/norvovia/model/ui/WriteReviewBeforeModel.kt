/*
 * Holds a review's satisfaction, text, images and simple answers. The secondary constructor copies
 * them from a WriteReviewV3Entity.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.write_review.WriteReviewV3Entity
import com.norvovia.model.entity.write_review.WriteReviewV3SimpleAnswerEntity

data class WriteReviewBeforeModel(
    val satisfaction: Double = 0.0,
    val contents: String? = null,
    val imageList: List<String>? = null,
    val simpleAnswer: List<WriteReviewV3SimpleAnswerEntity> = emptyList()
) {
    constructor(entity: WriteReviewV3Entity) : this(
        satisfaction = entity.satisfaction,
        contents = entity.content,
        imageList = entity.imageList,
        simpleAnswer = entity.simpleAnswer.filterNotNull()
    )
}
