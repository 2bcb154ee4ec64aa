/*
 * Carries one integer payload, defaulting to zero, in a JSend-style response whose other fields
 * come from JSendDataEntity.
 */
package com.norvovia.model.entity

import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.base.JSendMetaEntity

import com.google.gson.annotations.SerializedName

data class ProductQuestionBadgeEntity(
    @SerializedName("payload")
    val payload: Int = 0
) : JSendDataEntity<JSendMetaEntity>()
