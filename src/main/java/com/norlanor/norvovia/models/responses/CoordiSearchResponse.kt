/*
 * Lacking SerializedName, Gson fills the Coordi list from the JSON "payload" key, with
 * PaginationMeta metadata.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta

data class CoordiSearchResponse(
    val payload: MutableList<Coordi>
) : JSendData<PaginationMeta>()
