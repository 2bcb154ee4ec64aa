/*
 * Carries NorvoviaBasicConfigVars as JSend data typed with Meta; the payload may be null.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.NorvoviaBasicConfigVars
import com.norlanor.norvovia.models.Meta

data class NorvoviaBasicConfigResponse(val payload : NorvoviaBasicConfigVars?) : JSendData<Meta>()
