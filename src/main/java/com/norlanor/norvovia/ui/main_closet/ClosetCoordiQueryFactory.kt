/*
 * Supplies a new ClosetCoordiQueryMap with its page size set to 5.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.query.ClosetCoordiQueryMap

private object ClosetCoordiQueryFactory : () -> ClosetCoordiQueryMap {
    override fun invoke() = ClosetCoordiQueryMap().apply { pageSize = 5 }
}
