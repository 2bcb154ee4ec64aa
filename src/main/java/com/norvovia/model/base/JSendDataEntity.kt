package com.norvovia.model.base

import com.google.gson.annotations.SerializedName as JsonField

/**
 * meta is mutable and null until set. Subclasses choose M to type it.
 */
open class JSendDataEntity<M : JSendMetaEntity>(
    @JsonField("meta")
    var meta: M? = null
)
