/*
 * Wraps one MemberEntity read from the "member" key; unlike sibling responses, it has no default.
 */
package com.norvovia.domain.models

import com.google.gson.annotations.SerializedName
import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.base.JSendMetaEntity
import com.norvovia.model.entity.MemberEntity

data class MemberResponse(
    @SerializedName("member")
    val member: MemberEntity
): JSendDataEntity<JSendMetaEntity>()
