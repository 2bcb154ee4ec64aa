/*
 * Response whose payload is a list of string lists, with plain Meta.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class PayMethodsResponse(val payload: List<List<String>>) : JSendData<Meta>()
