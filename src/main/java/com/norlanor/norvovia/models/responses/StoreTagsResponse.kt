/*
 * Response that wraps a StoreTag list, matched to the JSON key "payload" by property name.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.StoreTag

class StoreTagsResponse(
    val payload: List<StoreTag>
) : JSendData<Meta>()
