/*
 * Gson response model that maps the JSON "payload" field to the updated ShippingInfos, with
 * JSendData typed on Meta.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.ShippingInfos

data class ShippingInfosUpdateResponse(
    @SerializedName("payload")
    val updatedShippingInfos: ShippingInfos
) : JSendData<Meta>()
