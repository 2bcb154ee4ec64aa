/*
 * Ties each of four content item kinds to a ContentItemEntity subclass reference, so a chosen type
 * yields the Kotlin class of its matching entity.
 */
package com.norvovia.model.enums

import com.norvovia.model.entity.contents.ContentItemEntity
import kotlin.reflect.KClass

enum class ContentItemType(val entity: KClass<out ContentItemEntity>) {
    PRODUCT(ContentItemEntity.ContentProductEntity::class),
    COORDINATION(ContentItemEntity.ContentCoordinationEntity::class),
    EVENT_BANNER(ContentItemEntity.ContentEventBannerEntity::class),
    COORDINATION_BANNER(ContentItemEntity.ContentCoordinationBannerEntity::class)
}
