/*
 * Maps a "payload" object holding two ShippingInfos lists, keyed "latests" and "aliases", into a
 * JSend response that uses the common Meta type.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.ShippingInfos

data class ShippingInfosResponse(
        @SerializedName("payload")
        val shippingInfosSet: ShippingInfosSet
) : JSendData<Meta>() {
    /**
     * The payload object gets its own type so that its two lists deserialize by their JSON keys.
     */
    data class ShippingInfosSet(
            @SerializedName("latests")
            val latests: List<ShippingInfos>,
            @SerializedName("aliases")
            val aliases: List<ShippingInfos>
    )
}
