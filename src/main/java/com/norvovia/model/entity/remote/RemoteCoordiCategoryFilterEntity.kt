package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

/** One category of the coordi price filter (from remote config). */
data class RemoteCoordiCategoryFilterEntity(
    @SerializedName("name") val name: String? = null
)
