/*
 * Base for JSend data bodies holding optional typed metadata under "meta".
 */
package com.norvovia.model.base

import com.google.gson.annotations.SerializedName

open class JSendDataEntity<M : JSendMetaEntity>(
    @SerializedName("meta")
    var meta: M? = null
)
