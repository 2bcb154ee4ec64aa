/*
 * Reads "payload" as a list, empty by default, with metadata subtype M.
 */
package com.norvovia.model.base

import com.google.gson.annotations.SerializedName

data class JSendListWithMeta<T, M : JSendMetaEntity>(
    @SerializedName("payload")
    val list: List<T> = emptyList()
) : JSendDataEntity<M>()
