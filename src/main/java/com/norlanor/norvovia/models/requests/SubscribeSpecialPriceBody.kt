/*
 * Request body with a gender and lists of store and category topics, typed as JSendData of Meta.
 */
package com.norlanor.norvovia.models.requests

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

/**
 * With no SerializedName, Gson uses these camelCase property names unchanged.
 */
data class SubscribeSpecialPriceBody(
        val genderId: String,
        val storeTopics: List<String>,
        val categoryTopics: List<String>
) : JSendData<Meta>()
