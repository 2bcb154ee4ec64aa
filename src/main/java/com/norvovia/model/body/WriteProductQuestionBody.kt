package com.norvovia.model.body

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.product_question.ProductQuestionEntity

/** A product question as it is written or edited. */
data class WriteProductQuestionBody(
    @SerializedName("product_id") val productId: Long,
    @SerializedName("typeof") val typeOf: String,
    @SerializedName("contents") val contents: String?,
    @SerializedName("hidden") val isHidden: Boolean
) {
    /** The question as it stands, e.g. to change only whether it is hidden. */
    constructor(entity: ProductQuestionEntity) : this(
        entity.product.id,
        entity.typeOf,
        entity.contents,
        entity.isHidden
    )
}
