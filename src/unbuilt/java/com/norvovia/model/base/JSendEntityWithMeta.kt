package com.norvovia.model.base

import json.JsonField

/**
 * Same as JSendEntity, but M lets callers read a typed meta.
 */
data class JSendEntityWithMeta<T, M : JSendMetaEntity>(
    @JsonField("payload")
    val payload: T? = null
) : JSendDataEntity<M>()
