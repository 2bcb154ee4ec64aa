package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName as key

/**
 * Both fields default to empty strings, so the entity can be built without arguments.
 */
data class  RemoteMainCoordiCategoryEntity(
    @key("name") val name: String = "",
    @key("image_url") val imageUrl: String = ""
)
