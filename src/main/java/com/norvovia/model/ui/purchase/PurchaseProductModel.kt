/*
 * Builds a purchase-screen view of a product and its store from ProductDetailEntity and
 * StoreV3Entity. Missing name, image and company text become empty strings, and raw status and
 * group values are mapped to enums. The nested StoreModel is built from the entity's store.
 */
package com.norvovia.model.ui.purchase

import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.StoreV3Entity
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.enums.StoreGroupEnum

data class PurchaseProductModel(
    val id: Long,
    val name: String,
    val price: Int,
    val prevPrice: Int,
    val eventPrice: Int? = null,
    val discountRate: String? = null,
    val isOnEventSale: Boolean,
    val shippingSpeed: String? = null,
    val status: ProductStatusEnum,
    val imageUrl: String,
    val isVirtualBrandAndParallelStore: Boolean = false,
    val virtualBrandName: String? = null,
    val store: StoreModel,
    val division1Name: String? = null,
    val division2Name: String? = null,
) {

    /**
     * Status falls back to SALE when ProductStatusEnum.from yields null. The virtual-brand flag
     * needs both isParallelStore and isVirtualBrand to be exactly true, so null on either gives
     * false.
     */
    constructor(entity: ProductDetailEntity) : this(
        id = entity.id,
        name = entity.name ?: "",
        price = entity.price,
        prevPrice = entity.prevPrice,
        eventPrice = entity.eventPrice,
        discountRate = entity.discountRate,
        isOnEventSale = entity.isOnEventSale,
        shippingSpeed = entity.shippingSpeed,
        status = ProductStatusEnum.from(entity.status) ?: ProductStatusEnum.SALE,
        imageUrl = entity.imageMainThumb ?: "",
        isVirtualBrandAndParallelStore = (entity.isParallelStore == true && entity.isVirtualBrand == true),
        virtualBrandName = entity.virtualStoreEntity?.name,
        store = StoreModel(entity.store),
        division1Name = entity.division1Name,
        division2Name = entity.division2Name,
    )

    data class StoreModel(
        val id: Long,
        val name: String,
        val companyName: String,
        val group: StoreGroupEnum
    ){

        // companyName is empty when extraInfo or its companyName is null, while group takes
        // StoreGroupEnum.from's result with no fallback.
        constructor(entity: StoreV3Entity) : this(
            id = entity.id,
            name = entity.name,
            companyName = entity.extraInfo?.companyName ?: "",
            group = StoreGroupEnum.from(entity.group)
        )
    }
}
