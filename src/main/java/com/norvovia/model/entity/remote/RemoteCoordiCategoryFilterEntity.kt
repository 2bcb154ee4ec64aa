package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

/** A coordi category filter (from remote config). */
data class RemoteCoordiCategoryFilterEntity(
    @SerializedName("name") val name: String = ""
)
