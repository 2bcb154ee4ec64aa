package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName
import com.norvovia.model.base.JSendMetaEntity

/** Meta of a Crema review page: the review count and the keyword tags to filter by. */
data class CremaReviewMeta(
    @SerializedName("total_count") val totalCount: Int = 0,
    @SerializedName("tags") val tagList: List<String>? = null
) : JSendMetaEntity()
