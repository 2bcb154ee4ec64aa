/*
 * Holds one product as it is read from JSON through Gson's SerializedName keys, or as it is
 * converted from the coordination, closet-recent, product, member-clothes and event product types
 * by the secondary constructors. Each secondary constructor copies what its source has and leaves
 * the rest at the primary defaults. Thumbnail, sold-out, 1+1, parallel-store and store-name flags
 * are worked out lazily from the constructor values and cached in the body properties. storeName
 * reads isParallelStore, so it shares that cache.
 */
package com.norvovia.model.entity

import com.norvovia.model.entity.closet.ClosetRecentProductEntity
import com.norvovia.model.entity.product.EventProductEntity
import com.norvovia.model.entity.reviews.ProductListReviewSummaryEntity
import com.norvovia.model.enums.StoreGroupEnum
import com.google.gson.annotations.SerializedName

/**
 * Only the constructor parameters take part in equals, hashCode and copy. The cached body
 * properties do not, and a copy starts with all of them unset.
 */
data class ProductV3Entity(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("gender") val gender: String = "",

    @SerializedName("price") val price: Int = 0,
    @SerializedName("prev_price") val prevPrice: Int = 0,
    @SerializedName("event_price") val evtPrice: Int? = null,
    @SerializedName("discount_rate") val disCountRate: String? = null,

    @SerializedName("is_on_event_sale") val isSale: Boolean? = null,

    @SerializedName("shipping_speed") val shippingSpeed: String? = null,
    @SerializedName("provider_note") val partnerNote: String? = null,

    @SerializedName("images") val imageList: List<String> = listOf(),

    // 가상스토어 기본  , 병행이면 VirtualStoreEntity 참조
    @SerializedName("store") val store: StoreV3Entity? = null,
    @SerializedName("virtual_brand") val virtualStoreEntity: VirtualStoreEntity? = null,
    // null when the source carries no stock count (coordination and event products).
    @SerializedName("total_stock_count") val totalStockCount: Int? = null,

    // 쿠폰 적용 가격
    @SerializedName("coupon_discounted_price") val couponDiscountedPrice: Int = 0,
    @SerializedName("coupon_price") val couponPrice: Int = 0,

    @SerializedName("category") val category: CategoryEntity? = null,
    @SerializedName("recommend_model") val recommendModel: String? = null, // 추천 모델
    @SerializedName("recommend_info") val recommendInfo: String? = null,
    @SerializedName("event_types") val eventTypes: List<String>? = null,

    @SerializedName("division1_name") val division1: String? = null,
    @SerializedName("division2_name") val division2: String? = null,

    @SerializedName("tracking_data") val trackingData: TrackingDataEntity? = null,

    @SerializedName("today_special_price_id") val todaySpecialPriceId: Int? = null,
    @SerializedName("product_properties") val productProperties: List<TagEntity>? = null,

) {
    // Yields the first image, or "" when imageList is empty. After the first read it is never null
    // again, unless it is set back to null to force a recompute.
    var imageThumb : String? = null
        get() {
            if(field == null) {
                field = if (imageList.isNotEmpty()) imageList[0] else ""
            }
            return field
        }

    // Not set by any constructor. It stays null until a caller assigns it.
    var reviews : ProductListReviewSummaryEntity? = null

    // Example: status "sale" with stock 0 gives true. Status "sale" with a null stock gives false.
    // Status "sold_out" gives true whatever the stock.
    var isSoldOut : Boolean? = null
        get() {
            if(field == null)
                // Cached on first read, so later changes to stock or status are not seen. A "sale"
                // product with no stock counts as sold out; an unknown stock count does not.
                field = (status == "sale" && totalStockCount != null && totalStockCount <= 0)
                        || status == "sale_stop"
                        || status == "sold_out"

            return field
        }

    // Also cached on first read. A null productProperties list counts as false, not unknown.
    var isOnePlusOne : Boolean? = null
        get() {
            if(field == null)
                // Matching is on the exact tag type string, so a tag typed with other casing or
                // spacing is not counted.
                field = productProperties?.any { it.type == "1+1" } ?: false

            return field
        }


    // 병행수입
    var isParallelStore : Boolean? = null
        get() {
            // A missing store compares null with PARALLEL, so the result is false and is cached
            // like the others.
            if(field == null)
                field = store?.groupEnum == StoreGroupEnum.PARALLEL

            return field
        }

    // Derived once and cached. It depends on isParallelStore, whose own cache is filled here if it
    // has not been read yet.
    var storeName : String? = null
        get() {
            if(field == null) {
                // Starts from the physical store name, or "" when there is no store.
                var name = store?.name ?: ""
                // Only a parallel-import store with a virtual brand shows the brand name. For
                // example, a PARALLEL store with a virtual brand yields the brand's name, while a
                // parallel store with no brand keeps the store name.
                if(isParallelStore == true)
                    virtualStoreEntity?.let {
                        name = it.name
                    }
                field = name
            }
            return field
        }


    // The source has flat store fields, so a StoreV3Entity is built from them, with "" for a
    // missing name or group. A virtual brand is created only when both its id and name are
    // present.
    constructor(entity: CoordiProductEntity) : this(
        id = entity.id,
        name = entity.name,
        status = entity.status,

        price = entity.price,
        prevPrice = entity.prevPrice,

        evtPrice =  entity.evtPrice,
        disCountRate =  entity.disCountRate,
        isSale = entity.isSale,

        shippingSpeed = entity.shippingSpeed,

        imageList = entity.imageList,

        store = StoreV3Entity(id = entity.storeId, name = entity.storeName ?: "", group = entity.storeGroup ?: ""),
        virtualStoreEntity = if (entity.virtualBrandId != null && entity.virtualBrandName != null) VirtualStoreEntity(
            entity.virtualBrandId.toLong(),
            entity.virtualBrandName) else null,

        category = entity.category,
        productProperties = entity.productProperties,
    )

    // The closet type already holds store, virtual store and stock objects of the same types, so
    // they are passed through unchanged.
    constructor(entity: ClosetRecentProductEntity) : this(
        id = entity.id,
        name = entity.name,
        status = entity.status,
        gender = entity.gender,

        price = entity.price,
        prevPrice = entity.prevPrice,

        evtPrice = entity.evtPrice,
        disCountRate = entity.disCountRate,
        isSale = entity.isSale,

        shippingSpeed = entity.shippingSpeed,
        partnerNote =  entity.partnerNote,

        imageList = entity.imageList,

        //가상스토어 기본 , 병행이면 VirtualStoreEntity 참조
        store = entity.store,
        virtualStoreEntity = entity.virtualStoreEntity,
        totalStockCount = entity.totalStockCount,

        couponDiscountedPrice =  entity.couponDiscountedPrice,
        couponPrice =  entity.couponPrice,

        category = entity.category,

        recommendModel = entity.recommendModel,
        division1 = entity.division1,
        division2 = entity.division2,
    )


    // Only the single thumbnail becomes imageList, and the store is wrapped through
    // StoreV3Entity's own constructor. Event price, sale flag and tags keep their defaults.
    constructor(entity: ProductEntity) : this(
        id = entity.id,
        name = entity.name,
        status = entity.status,
        gender = entity.genderId,

        price = entity.price,
        prevPrice = entity.prevPrice,

        disCountRate = entity.discountRate,
        shippingSpeed = entity.shippingSpeed,

        imageList = listOf(entity.getProductImageThumb()),
        store = StoreV3Entity(entity.store),
        totalStockCount = entity.totalStockCount,
        couponDiscountedPrice = entity.discountPriceUsingCoupon,
    )

    // Only id, image and the two division names are filled in. With status "" this product reads
    // as not sold out, and its store name is "".
    constructor(entity: MemberClothesInfo) : this(
        id = entity.productId,
        imageList = listOf (entity.productImage),
        division1 = entity.category,
        division2 = entity.subCategory,
    )

    // The store, virtual brand and tag objects here are the event types, so each is mapped into
    // this file's types. A null source stays null.
    constructor(entity: EventProductEntity) : this(
        id = entity.id,
        name = entity.name,
        status = entity.status,
        gender = entity.gender,

        price = entity.price,
        prevPrice = entity.prevPrice,

        evtPrice =  entity.evtPrice,
        disCountRate =  entity.disCountRate,
        isSale = entity.isSale,

        shippingSpeed = entity.shippingSpeed,
        partnerNote =  entity.partnerNote,

        imageList = entity.imageList,

        // 가상스토어 기본  , 병행이면 VirtualStoreEntity 참조
        store = entity.store?.let { StoreV3Entity(it) },

        virtualStoreEntity = entity.virtualStoreEntity?.let { VirtualStoreEntity(it) },

        division1 = entity.division1,
        division2 = entity.division2,

        productProperties = entity.productProperties?.map { TagEntity(it) }
    )

    // Nested category shape used by the category field. Every value has a default, so a missing
    // key falls back to 0 or null.
    data class CategoryEntity(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("division1") val division1: String? = null,
        @SerializedName("division2") val division2: String? = null,
        @SerializedName("ordering") val ordering: String? = null,
    )

    // Product property tag. The type string is what isOnePlusOne matches against.
    data class TagEntity(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: String? = null
    ) {
        // Copies type and value field by field from the event product's tag type.
        constructor(entity: EventProductEntity.TagEntity) : this(
            type = entity.type,
            value = entity.value
        )
    }
}
