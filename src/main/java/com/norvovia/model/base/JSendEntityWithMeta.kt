package com.norvovia.model.base

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Same as JSendEntity, but M lets callers read a typed meta.
 */
data class JSendEntityWithMeta<T, M : JSendMetaEntity>(
    @JsonField("payload")
    val payload: T? = null
) : JSendDataEntity<M>()
