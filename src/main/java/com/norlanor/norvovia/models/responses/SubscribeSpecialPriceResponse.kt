/*
 * Response whose "payload" is a SubscribeSpecialPriceData, which defaults to an instance built
 * from that class's own defaults.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class SubscribeSpecialPriceResponse(
    val payload: SubscribeSpecialPriceData = SubscribeSpecialPriceData(),
) : JSendData<Meta>()
