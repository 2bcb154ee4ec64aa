/*
 * Gson-mapped closet update with an id, the latest search parameters and a closet type string.
 * Order product, member clothes info and saved point are optional and default to null. The id
 * defaults to 0.
 */
package com.norvovia.model.entity.closet

import com.norvovia.model.entity.LatestSearchParam
import com.norvovia.model.entity.MemberClothesInfo
import com.google.gson.annotations.SerializedName

data class ClosetUpdateEntity(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("latest_search_param")
    val latestSearchParam: LatestSearchParam,
    @SerializedName("order_product")
    val orderProduct: ClosetOrderProductEntity? = null,
    @SerializedName("member_clothes_info")
    val memberClothesInfo: MemberClothesInfo? = null,
    @SerializedName("saved_point")
    val savedPoint: Int? = null,
    @SerializedName("closet_type")
    val closetType: String
)
