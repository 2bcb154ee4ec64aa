/*
 * Models an order summary response whose JSON "payload" object maps to the nullable summary, with
 * plain Meta.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.OrderSummary

class OrderSummaryResponse(@SerializedName("payload")
                           val summary: OrderSummary?): JSendData<Meta>()
