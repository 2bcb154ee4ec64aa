/*
 * Binds one Coordi to the JSON "payload" key and parameterizes the inherited JSendData with Meta.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class CoordiDetailsResponse(
    @SerializedName("payload") val coordi: Coordi
) : JSendData<Meta>()
