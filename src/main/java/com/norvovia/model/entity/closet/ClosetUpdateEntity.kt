package com.norvovia.model.entity.closet

import com.norvovia.model.entity.LatestSearchParam
import com.norvovia.model.entity.MemberClothesInfo
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only latestSearchParam and closetType have no defaults and must be supplied; id defaults to 0
 * and the rest to null.
 */
data class ClosetUpdateEntity(
    @JsonName("id")
    val id: Long = 0,
    @JsonName("latest_search_param")
    val latestSearchParam: LatestSearchParam,
    @JsonName("order_product")
    val orderProduct: ClosetOrderProductEntity? = null,
    @JsonName("member_clothes_info")
    val memberClothesInfo: MemberClothesInfo? = null,
    @JsonName("saved_point")
    val savedPoint: Int? = null,
    @JsonName("closet_type")
    val closetType: String
)
