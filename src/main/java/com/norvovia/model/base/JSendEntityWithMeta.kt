/*
 * Wraps one nullable payload with caller-chosen metadata subtype M.
 */
package com.norvovia.model.base

import com.google.gson.annotations.SerializedName

data class JSendEntityWithMeta<T, M : JSendMetaEntity>(
    @SerializedName("payload")
    val payload: T? = null
) : JSendDataEntity<M>()
