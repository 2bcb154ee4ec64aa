package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * isSelected is in the primary constructor, so toggling it changes equals and hashCode.
 * representativeImage is declared in the body, so copy() and equals ignore it.
 */
data class StoreEntity(
    @c_2("id") val id: Long = 0,
    @c_2("name") val name: String = "",
    @c_2("photo_url") val photoUrl: String? = "",
    @c_2("images") val images: StoreImagesEntity? = null,
    @c_2("url") val url: String = "",
    @c_2("rank") val rank: Int = 0,
    @c_2("prev_rank") val prevRank: Int = 0,
    @c_2("tags") val tags: MutableList<TagsEntity> = mutableListOf(),
    @c_2("users_liked_cnt") val usersLikedCnt: Int = 0,
    @c_2("serialized_tags") val serializedTags: String = "",
    @c_2("group") val group: String? = null,
    @c_2("categories") val categories: List<String> = arrayListOf(),
    @c_2("new_products_cnt") val newProductsCnt: Int = 0,
    @c_2("message") val message: String? = "",
    @c_2("refund_info") val refundInfo: RefundInfoEntity? = null,
    @c_2("extra_info") val extraInfo: ExtraInfoEntity? = null,
    @c_2("use_auto_pick_up") val isUseAutoPickUp: Boolean = false,
    @c_2("gender_id") val genderId: String = "",
    @c_2("is_new") val isNew: Boolean = false,

    var isSelected: Boolean = false
) {

    /**
     * Tags are carried only as the serialized string here. The tags list stays empty, and rank,
     * images and refundInfo keep their defaults.
     */
    constructor(entity: StoreV3Entity) : this(
        id = entity.id,
        name = entity.name,
        photoUrl = entity.logoImage,
        tags = mutableListOf(),
        serializedTags = entity.tags,
        group = entity.group,
        message = entity.message,
        extraInfo = entity.extraInfo?.let { ExtraInfoEntity(it) },
        genderId = entity.gender
    )

    data class StoreImagesEntity(
        @c_2("main_list") val mainList: List<String>?
    )

    data class TagsEntity(
        @c_2("id") val id: Int,
        @c_2("name") val name: String,
        @c_2("category") val category: Int,
        @c_2("store_id") val storeId: Int
    )

    data class ExtraInfoEntity(
        @c_2("company_name") val companyName: String?,
        @c_2("ceo") val ceo: String?,
        @c_2("email") val email: String?,
        @c_2("business_hours") val businessHours: String?,
        @c_2("mail_order_number") val mailOrderNumber: String?,
        @c_2("company_registration_number") val companyRegistrationNumber: String?
    ) {
        constructor(entity: StoreV3Entity.ExtraInfoEntity): this(
            companyName = entity.companyName,
            ceo = entity.ceo,
            email = entity.email,
            businessHours = entity.businessHours,
            mailOrderNumber = entity.mailOrderNumber,
            companyRegistrationNumber = entity.companyRegistrationNumber
        )
    }

    /**
     * 商品返品情報
     */
    data class RefundInfoEntity(
        @c_2("address") val address: String = "",
        @c_2("zipcode") val zipCode: String? = "",
        @c_2("phone_number") val phoneNumber: String? = null,
        @c_2("bank") val bank: String? = null,
        @c_2("account") val account: String? = null,
        @c_2("name") val name: String? = null,
        @c_2("collect_delivery_cost") val collectDeliveryCost: String = "",
        @c_2("prepaid_delivery_cost") val prepaidDeliveryCost: String = ""
    )

    // Third main image when available, otherwise the store photo; cached after the first read.
    var representativeImage: String? = null
        get() {
            // A null result is never cached, so with no third image and a null photoUrl the lookup
            // repeats on every read. Assigning null forces a fresh lookup.
            if (field == null) {
                field = images?.mainList?.run {
                    // Index 2 needs at least three entries. With one or two images it falls back
                    // to photoUrl rather than using an earlier image.
                    if (size > 2) {
                        get(2)
                    } else {
                        null
                    }
                } ?: photoUrl
            }
            return field
        }

}
