/*
 * Carries a single Notice payload as JSend data typed with Meta.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.Notice

data class NoticeResponse(val payload: Notice) : JSendData<Meta>()
