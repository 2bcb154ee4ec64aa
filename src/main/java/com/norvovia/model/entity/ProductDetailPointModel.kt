/*
 * Converts point info into display values, with a no-login range only when the level is absent.
 */
package com.norvovia.model.entity


data class ProductDetailPointModel(
    val noLoginPointRange: Pair<Int, Int>? = null,
    val level: Int = 1,
    val loginPoint: Int = 0,
) {

    constructor(entity: ProductDetailEntity.PointInfoEntity) : this(
        noLoginPointRange = if (entity.level == null) {
            Pair(
                entity.minPoint ?: 0,
                entity.maxPoint
            )
        } else {
            null
        },
        level = entity.level ?: 1,
        loginPoint = entity.maxPoint,
    )

}
