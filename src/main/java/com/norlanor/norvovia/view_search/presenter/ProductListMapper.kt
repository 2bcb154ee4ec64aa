/*
 * Unwraps a product search response into its product list, giving an empty list when the data or
 * its products field is null.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import io.reactivex.functions.Function

object ProductListMapper : Function<JSendResponse<ProductsWithMetaResponse>, List<Product>> {
    override fun apply(t: JSendResponse<ProductsWithMetaResponse>): List<Product> = t.data?.products ?: emptyList()
}
