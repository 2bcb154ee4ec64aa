/*
 * Photo review metadata that carries only the total image count and no paging fields.
 */
package com.norvovia.model.meta

import com.norvovia.model.base.JSendMetaEntity
import com.google.gson.annotations.SerializedName

data class PhotoReviewMeta(
    @SerializedName("total_image_count")
    val totalImageCount: Int
) : JSendMetaEntity()
