/*
 * Gson-mapped models for a store record, with nested types for image lists, tags, company details
 * and refund details. Instances are built either from JSON through the SerializedName keys or from
 * a StoreV3Entity through the secondary constructor, which also converts that entity's extra-info
 * block. Keys absent from the JSON take the constructor defaults, and representativeImage derives
 * a display image lazily from images and photoUrl.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a partially filled instance can still be built.
 * isSelected is mutable and has no SerializedName annotation.
 */
data class StoreEntity(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("photo_url") val photoUrl: String? = "",
    @SerializedName("images") val images: StoreImagesEntity? = null,
    @SerializedName("url") val url: String = "",
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("prev_rank") val prevRank: Int = 0,
    @SerializedName("tags") val tags: MutableList<TagsEntity> = mutableListOf(),
    @SerializedName("users_liked_cnt") val usersLikedCnt: Int = 0,
    @SerializedName("serialized_tags") val serializedTags: String = "",
    @SerializedName("group") val group: String? = null,
    @SerializedName("categories") val categories: List<String> = arrayListOf(),
    @SerializedName("new_products_cnt") val newProductsCnt: Int = 0,
    @SerializedName("message") val message: String? = "",
    @SerializedName("refund_info") val refundInfo: RefundInfoEntity? = null,
    @SerializedName("extra_info") val extraInfo: ExtraInfoEntity? = null,
    @SerializedName("use_auto_pick_up") val isUseAutoPickUp: Boolean = false,
    @SerializedName("gender_id") val genderId: String = "",
    @SerializedName("is_new") val isNew: Boolean = false,

    var isSelected: Boolean = false
) {

    /**
     * Only the listed fields are copied, and the rest keep their defaults. Because images stays
     * null, representativeImage resolves to logoImage. The V3 tags string goes into serializedTags
     * while the tags list starts empty.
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
        @SerializedName("main_list") val mainList: List<String>?
    )

    data class TagsEntity(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("category") val category: Int,
        @SerializedName("store_id") val storeId: Int
    )

    /**
     * The secondary constructor copies the V3 counterpart field by field, keeping its nulls.
     */
    data class ExtraInfoEntity(
        @SerializedName("company_name") val companyName: String?,
        @SerializedName("ceo") val ceo: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("business_hours") val businessHours: String?,
        @SerializedName("mail_order_number") val mailOrderNumber: String?,
        @SerializedName("company_registration_number") val companyRegistrationNumber: String?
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
        @SerializedName("address") val address: String = "",
        @SerializedName("zipcode") val zipCode: String? = "",
        @SerializedName("phone_number") val phoneNumber: String? = null,
        @SerializedName("bank") val bank: String? = null,
        @SerializedName("account") val account: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("collect_delivery_cost") val collectDeliveryCost: String = "",
        @SerializedName("prepaid_delivery_cost") val prepaidDeliveryCost: String = ""
    )

    // Third main image when available, otherwise the store photo; cached after the first read.
    var representativeImage: String? = null
        get() {
            // A null field means the value has not been resolved yet. If both sources are null, it
            // stays null and is recomputed on every read. An empty photoUrl is cached as it is.
            // Assigning the property directly replaces the cached value.
            if (field == null) {
                field = images?.mainList?.run {
                    // This needs at least three entries. A list of two yields null and falls
                    // through to photoUrl, while a list of five returns the entry at index 2.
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
