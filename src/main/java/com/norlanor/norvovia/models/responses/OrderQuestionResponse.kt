/*
 * Models a paginated response whose JSON "payload" array is read into inquiries as OrderQuestion
 * items, with PaginationMeta metadata.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.OrderQuestion
import com.norlanor.norvovia.models.PaginationMeta

data class OrderQuestionResponse(@SerializedName("payload") val inquiries: List<OrderQuestion>): JSendData<PaginationMeta>()
