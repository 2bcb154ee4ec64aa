package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

/** One price range of the filter (from remote config); min/max null at an open end. */
data class RemoteFilterV4PriceFilterEntity(
    @SerializedName("name") val name: String? = null,
    @SerializedName("min") val min: Int? = null,
    @SerializedName("max") val max: Int? = null
)
