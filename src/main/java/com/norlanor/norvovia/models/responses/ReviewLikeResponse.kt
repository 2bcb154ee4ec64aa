/*
 * A JSend response with the common Meta type and no fields of its own.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

class ReviewLikeResponse : JSendData<Meta>()
