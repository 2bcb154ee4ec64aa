/*
 * Paginated orders response; the field name payload itself must match the JSON key.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Order
import com.norlanor.norvovia.models.PaginationMeta

data class OrdersResponse(val payload: List<Order>) : JSendData<PaginationMeta>()
