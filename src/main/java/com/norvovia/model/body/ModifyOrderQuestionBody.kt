package com.norvovia.model.body

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The typeOf property is written under the JSON key "typeof", not "type".
 */
data class ModifyOrderQuestionBody(
    @JsonName("typeof") val typeOf: String,
    @JsonName("contents") val contents: String,
)
