package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import com.norvovia.model.enums.OrderFilterEnum

data class OrderSummaryEntity(
	@SerializedName("pay") val pay: Int,
	@SerializedName("claim") val claim: Int,
	@SerializedName("ship_wait") val shipWait: Int,
	@SerializedName("ship_ing") val shipIng: Int,
	@SerializedName("ship_done") val shipDone: Int,
	@SerializedName("latest_filter_group") val latestFilterGroup: String?,
) {
	/**
	 * Gives the group stored by setLatestGroup when one is set; else null when no filter group was sent. Otherwise OrderFilterEnum.from maps the string.
	 */
	fun getLatestGroup(): OrderFilterEnum? {
		return latestGroup ?: latestFilterGroup?.let { OrderFilterEnum.from(it) }
	}

	private var latestGroup: OrderFilterEnum? = null
	fun setLatestGroup(latestGroup: OrderFilterEnum?) {
		this.latestGroup = latestGroup
	}
}
