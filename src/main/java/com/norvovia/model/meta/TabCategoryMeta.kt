package com.norvovia.model.meta

import com.norvovia.model.base.JSendMetaEntity
import com.google.gson.annotations.SerializedName as c_2

/**
 * Not paged; sortCode stays null when no default code is given.
 */
data class TabCategoryMeta(
        @c_2("default_code")
        val sortCode: String? = null
) : JSendMetaEntity()
