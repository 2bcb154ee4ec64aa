/*
 * Holds an OrderProducts value, read from the "payload" key into orderProductDetail, as JSend data
 * with Meta.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.OrderProducts

data class OrderProductResponse(@SerializedName("payload") val orderProductDetail: OrderProducts) : JSendData<Meta>()
