/*
 * Returns a new ClosetListQueryMap, left at its defaults, on each invocation.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.query.ClosetListQueryMap

private object ClosetListQueryFactory : () -> ClosetListQueryMap {
    override fun invoke(): ClosetListQueryMap {
        return ClosetListQueryMap()
    }
}
