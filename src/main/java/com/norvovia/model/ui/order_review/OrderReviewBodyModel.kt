/*
 * Carries a member's height, weight and size map, built from either a member or a user entity.
 */
package com.norvovia.model.ui.order_review

import com.norvovia.model.entity.MemberV3Entity
import com.norvovia.model.entity.UserEntity

data class OrderReviewBodyModel(
    val height: Int,
    val weight: Int,
    val sizes: Map<String, String>? = null
) {
    /**
     * A missing height or weight becomes 0, so it can't be told apart from a stored 0, and sizes
     * stays nullable.
     */
    constructor(entity: MemberV3Entity) : this(
        entity.height ?: 0,
        entity.weight ?: 0,
        entity.sizes
    )

    constructor(entity: UserEntity) : this(
        entity.height ?: 0,
        entity.weight ?: 0,
        entity.sizes
    )
}
