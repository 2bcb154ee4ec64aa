/*
 * Gson-mapped minimum and maximum point bounds read from min_point and max_point.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class ProductsOrderPointsRange(
    @SerializedName("min_point") val minPoint: Int,
    @SerializedName("max_point") val maxPoint: Int
)
