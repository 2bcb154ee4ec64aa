package com.norvovia.model.base

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Meta is typed as the base JSendMetaEntity. Use JSendEntityWithMeta when a typed meta is needed.
 */
data class JSendEntity<T>(
    @JsonField("payload")
    val payload: T? = null
) : JSendDataEntity<JSendMetaEntity>()
