/*
 * Carries one short review answer for display: title, contents and a highlight flag.
 */
package com.norvovia.model.ui.order_review

import com.norvovia.model.entity.write_review.WriteReviewV3SimpleAnswerEntity

data class OrderReviewSimpleAnswerItem(
    val title: String,
    val contents: String,
    val isHighlight: Boolean,
) {
    /**
     * codeText becomes the title; text becomes the contents.
     */
    constructor(entity: WriteReviewV3SimpleAnswerEntity): this(
        title = entity.codeText,
        contents = entity.text,
        isHighlight = entity.isHighlight
    )
}
