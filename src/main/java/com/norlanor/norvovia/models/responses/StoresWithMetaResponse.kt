/*
 * Gson response that maps the JSON "payload" list to stores and uses PaginationMeta as the
 * JSendData metadata type.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta
import com.norlanor.norvovia.models.Store

data class StoresWithMetaResponse(
    @SerializedName("payload")
    val stores: List<Store>
): JSendData<PaginationMeta>()
