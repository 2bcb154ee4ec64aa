/*
 * Gson-mapped pair of a point amount and the level it belongs to.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class ProductsOrderPointsByLevel(
    @SerializedName("point") val point: Int,
    @SerializedName("level") val level: Int
)
