/*
 * Maps a partner-product response to its payload; when data or payload is null it returns a
 * placeholder PartnerProduct with id 0 rather than null.
 */
package com.norlanor.norvovia.view_product.presenter

import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.PartnerProductWithResponse
import io.reactivex.functions.Function

internal object PartnerProductExtractor:
        Function<JSendResponse<PartnerProductWithResponse>, PartnerProduct> {
    override fun apply(response: JSendResponse<PartnerProductWithResponse>): PartnerProduct {
        return response.data?.payload ?: PartnerProduct(id = 0)
    }
}
