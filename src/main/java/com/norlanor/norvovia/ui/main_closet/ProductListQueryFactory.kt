/*
 * Supplies a new ProductListV4QueryMap with its page size set to 10, per call.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.query.ProductListV4QueryMap

private object ProductListQueryFactory : () -> ProductListV4QueryMap {
    override fun invoke(): ProductListV4QueryMap {
        return ProductListV4QueryMap().apply { pageSize = 10 }
    }
}
