/*
 * Bundles the Toss client and customer keys with a variant key and brand-pay redirect URL for the
 * purchase screen.
 */
package com.norvovia.model.ui.purchase

import com.norvovia.model.entity.purchase.TossInfoEntity

data class TossPaymentInfoModel (
    val clientKey: String,
    val customerKey: String,
    val variantKey: String,
    val brandPayRedirectUrl: String,
) {
    /**
     * Throws NullPointerException when the entity's clientKey or customerKey is null.
     */
    constructor(entity: TossInfoEntity, variantKey: String, brandPayRedirectUrl: String): this(
        clientKey = entity.clientKey!!,
        customerKey = entity.customerKey!!,
        variantKey = variantKey,
        brandPayRedirectUrl = brandPayRedirectUrl,
    )
}
