/*
 * Carries an optional FindEmail payload, which may be null, and parameterizes JSendData with Meta.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.FindEmail
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class FindEmailResponse(
    val payload: FindEmail?
) : JSendData<Meta>()
