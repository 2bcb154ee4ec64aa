/*
 * Tab category metadata whose default code is kept as sortCode and stays null unless it is set.
 */
package com.norvovia.model.meta

import com.norvovia.model.base.JSendMetaEntity
import com.google.gson.annotations.SerializedName

data class TabCategoryMeta(
        @SerializedName("default_code")
        val sortCode: String? = null
) : JSendMetaEntity()
