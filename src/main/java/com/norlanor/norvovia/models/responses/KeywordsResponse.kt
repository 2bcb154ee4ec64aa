/*
 * Carries a Keyword payload as JSend data typed with Meta metadata.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Keyword
import com.norlanor.norvovia.models.Meta

data class KeywordsResponse(val payload: Keyword) : JSendData<Meta>()
