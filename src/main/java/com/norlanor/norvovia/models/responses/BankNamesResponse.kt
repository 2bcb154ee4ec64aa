/*
 * Wraps a Banks payload in JSendData with the default Meta type.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.Banks
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class BankNamesResponse(
        val payload: Banks
) : JSendData<Meta>()
