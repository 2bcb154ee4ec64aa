/*
 * Holds a list of photo reviews and a total image count, with pagination metadata as meta.
 */
package com.norvovia.domain.models

import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.entity.BasePhotoReviewsEntity
import com.norvovia.model.meta.PaginationMeta

data class BasePhotoReviewsResponse(
    val legacyList:List<BasePhotoReviewsEntity> = listOf(),
    val totalImageCnt:Int = 0,
):JSendDataEntity<PaginationMeta>()
