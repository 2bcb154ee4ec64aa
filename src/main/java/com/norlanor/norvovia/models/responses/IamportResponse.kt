/*
 * Carries an Iamport payload as JSend data typed with Meta metadata.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.Iamport
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class IamportResponse(val payload: Iamport) : JSendData<Meta>()
