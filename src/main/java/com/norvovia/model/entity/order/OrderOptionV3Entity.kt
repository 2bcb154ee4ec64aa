package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

/** The option chosen for an ordered product. */
data class OrderOptionV3Entity(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val optionName: String = "",
    @SerializedName("selected_count")
    val selectedCount: Int = 0,
    @SerializedName("option_price")
    val optionPrice: Int = 0,
    @SerializedName("positions")
    val positions: List<String>? = null
)
