/*
 * Pulls the product list out of each page of recently viewed products.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsResponse
import io.reactivex.functions.Function

//Transform paged response (JSendResponse<ProductsResponse>) to products
object RecentlyViewedProductsMapper : Function<JSendResponse<ProductsResponse>, List<Product>> {
    /**
     * Null data gives an empty list, which RecentlyViewedEmptyStateUpdater then treats as the last
     * page.
     */
    override fun apply(it: JSendResponse<ProductsResponse>): List<Product> = it.data?.products ?: listOf()
}
