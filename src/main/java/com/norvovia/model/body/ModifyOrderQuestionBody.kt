/*
 * Gson request body holding a question type, sent under the key "typeof", and its contents.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class ModifyOrderQuestionBody(
    @SerializedName("typeof") val typeOf: String,
    @SerializedName("contents") val contents: String,
)
