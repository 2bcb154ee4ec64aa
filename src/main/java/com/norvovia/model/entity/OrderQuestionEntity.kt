/*
 * Models a Gson-read order question with its product, an optional response, a type string and an
 * isResponseOpened flag outside the JSON.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class OrderQuestionEntity(
	@SerializedName("id") val id: Int,
	@SerializedName("contents") val contents: String,
	@SerializedName("created_at") val createdAt: Date?,
	@SerializedName("order_product") val orderProduct: OrderProductsEntity,
	@SerializedName("response") val response: ResponseEntity?,
	@SerializedName("typeof") var typeOf: String,
	var isResponseOpened: Boolean,
) {
	/**
	 * Joins with no separator, e.g. typeOf "A" and suffix " Q" give "A Q".
	 */
	fun getTypeAsDisplayText(suffix: String) = "$typeOf$suffix"
}
