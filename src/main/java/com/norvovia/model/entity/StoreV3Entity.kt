/*
 * Holds one store record whose fields Gson fills from the JSON keys named in each SerializedName
 * annotation, with nested types for company, refund and category data. Three secondary
 * constructors build it from other store entities, copying the overlapping fields and leaving the
 * rest at their declared defaults. groupEnum turns the raw group string into a StoreGroupEnum and
 * caches the result.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.product.EventProductEntity
import com.norvovia.model.enums.StoreGroupEnum
import java.util.HashMap

data class StoreV3Entity(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("serialized_tags")
    val tags: String = "",
    @SerializedName("logo_image")
    val logoImage: String? = null,
    @SerializedName("represent_image")
    val representImage: String? = null,
    @SerializedName("display_info")
    val displayInfo: HashMap<String, String> = hashMapOf(),
    @SerializedName("extra_info")
    val extraInfo: ExtraInfoEntity? = null,
    @SerializedName("refund_info")
    val refundInfo: RefundInfoEntity? = null,

    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("prev_rank")
    val prevRank: Int = 0,

    @SerializedName("is_new")
    val isNew: Boolean = false,
    @SerializedName("liked_count")
    val likedCount: Int = 0,
    @SerializedName("category")
    val category: CategoryEntity? = null,
    @SerializedName("store_detail_rank_text_list")
    val rankTextList: List<String> = listOf()
) {
    /**
     * All six fields are nullable and have no defaults, so every value must be passed when
     * constructing it in code.
     */
    data class ExtraInfoEntity(
        @SerializedName("company_name")
        val companyName: String?,
        @SerializedName("ceo")
        val ceo: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("business_hours")
        val businessHours: String?,
        @SerializedName("mail_order_number")
        val mailOrderNumber: String?,
        @SerializedName("company_registration_number")
        val companyRegistrationNumber: String?,
    )

    /**
     * phoneNumber is the only field without a default and must always be supplied; zipCode
     * defaults to an empty string rather than null.
     */
    data class RefundInfoEntity(
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("zipcode")
        val zipCode: String? = "",
        @SerializedName("phone_number")
        val phoneNumber: String,
        @SerializedName("bank")
        val bank: String? = null,
        @SerializedName("account")
        val account: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("collect_delivery_cost")
        val collectDeliveryCost: String? = null,
        @SerializedName("prepaid_delivery_cost")
        val prepaidDeliveryCost: String? = null
    )

    // Lazily resolved from group on first access
    private var groupEnumValue: StoreGroupEnum? = null

    /**
     * The cache lives in the class body, not the primary constructor, so equals, hashCode,
     * toString and copy ignore it and a copy resolves again.
     */
    val groupEnum: StoreGroupEnum?
        get() {
            if (groupEnumValue == null) {
                // If StoreGroupEnum.from returns null, the cache stays null and from is called
                // again on every access.
                groupEnumValue = StoreGroupEnum.from(group)
            }
            return groupEnumValue
        }

    data class CategoryEntity(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = ""
    )

    /**
     * The source's representativeImage becomes logoImage, while representImage, likedCount and
     * displayInfo keep their defaults (null, 0, empty map).
     */
    constructor(entity: StoreEntity) : this(
        id = entity.id,
        name = entity.name,
        gender = entity.genderId,
        group = entity.group,
        message = entity.message,
        tags = entity.serializedTags,
        logoImage = entity.representativeImage,
        rank = entity.rank,
        prevRank = entity.prevRank
    )

    constructor(entity: EventProductEntity.StoreEntity) : this(
        id = entity.id,
        name = entity.name,
        gender = entity.gender ?: "men",
        group = entity.group,
        message = entity.message
    )

    /**
     * Nothing sets gender or rank here, so they stay "" and 0.
     */
    constructor(entity: FavoriteStoreEntity) : this(
        id = entity.id,
        name = entity.name,
        group = entity.group,
        message = entity.msg,
        tags = entity.tags,
        logoImage = entity.logoImage,
        representImage = entity.representImage,
        rankTextList = entity.rankTextList
    )
}
