/*
 * Maps one Juso search result to an address whose shown form switches between road and jibun.
 */
package com.norvovia.model.entity.address

import com.norvovia.model.entity.JusoAddressResponse

data class JusoAddressEntity(
    val roadAddress: String,
    val roadAddressEn: String?,
    val zipCode: String,
    val jibunAddress: String? = null,
) {
    constructor(entity: JusoAddressResponse.ResultsEntity.JusoEntity): this(
        entity.roadAddr ?: "",
        entity.engAddr,
        entity.zipNo ?: "",
        entity.jibunAddr,
    )

    var isRoadSelected = true

    /**
     * When isRoadSelected is false and jibunAddress is null, address gives an empty string.
     */
    val address get() = if (isRoadSelected) roadAddress else jibunAddress ?: ""
}
