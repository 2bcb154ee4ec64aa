/*
 * Reads "payload" as a list, empty by default, with base-typed metadata.
 */
package com.norvovia.model.base

import com.google.gson.annotations.SerializedName

data class JSendList<T>(
    @SerializedName("payload")
    val list: List<T> = emptyList()
) : JSendDataEntity<JSendMetaEntity>()
