/*
 * Gson-mapped response wrapping one required UserableInfoEntity under "userable_info", using the
 * generic JSend meta type.
 */
package com.norvovia.domain.models

import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.base.JSendMetaEntity
import com.norvovia.model.entity.UserableInfoEntity

import com.google.gson.annotations.SerializedName

data class UserableInfoResponse(
    @SerializedName("userable_info")
    val userableInfo: UserableInfoEntity
) : JSendDataEntity<JSendMetaEntity>()
