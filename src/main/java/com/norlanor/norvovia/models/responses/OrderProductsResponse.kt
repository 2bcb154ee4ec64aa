/*
 * Models a paginated list response whose JSON "payload" array is read into orderProducts, with
 * PaginationMeta as meta type.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.PaginationMeta

data class OrderProductsResponse(@SerializedName("payload") val orderProducts: List<OrderProducts>): JSendData<PaginationMeta>()
