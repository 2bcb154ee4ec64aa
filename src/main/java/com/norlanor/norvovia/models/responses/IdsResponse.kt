/*
 * Holds a list of Long ids, read from the "payload" key, as JSend data.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

class IdsResponse(@SerializedName("payload") val ids: List<Long>) : JSendData<Meta>()
