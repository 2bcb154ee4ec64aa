/*
 * Builds a fresh PagingQueryMap on every call, serving as a lazy property initializer.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import com.norvovia.model.query.PagingQueryMap

internal object PagingQueryFactory : () -> PagingQueryMap {
    override fun invoke(): PagingQueryMap {
        return PagingQueryMap()
    }
}
