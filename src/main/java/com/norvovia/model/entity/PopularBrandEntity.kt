/*
 * Reduces a store to the id, name and logo kept for a popular brand.
 */
package com.norvovia.model.entity

data class PopularBrandEntity(
    val id: Long = 0,
    val name: String = "",
    val logoImage: String = ""
) {
    /**
     * A null store logo becomes an empty string, so logoImage is never null.
     */
    constructor(entity: StoreV3Entity) : this(
        entity.id,
        entity.name,
        entity.logoImage ?: ""
    )
}
