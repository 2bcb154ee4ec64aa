/*
 * Returns a new, empty PagingQueryMap on each call, so it can serve as a lazy initializer.
 */
package com.norlanor.norvovia.presenters

import com.norvovia.model.query.PagingQueryMap

internal object QueryMapFactory : () -> PagingQueryMap {
    override fun invoke(): PagingQueryMap {
        return PagingQueryMap()
    }
}
