/*
 * Wraps one nullable payload, with metadata typed as plain JSendMetaEntity.
 */
package com.norvovia.model.base

import com.google.gson.annotations.SerializedName

data class JSendEntity<T>(
    @SerializedName("payload")
    val payload: T? = null
) : JSendDataEntity<JSendMetaEntity>()
