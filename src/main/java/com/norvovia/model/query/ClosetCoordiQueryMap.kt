/*
 * Adds closet coordination filters to a paging map; closetId and productId are plain fields that
 * this class never writes into the map.
 */
package com.norvovia.model.query

import kotlin.properties.Delegates

class ClosetCoordiQueryMap : PagingQueryMap() {
    var closetId: Long = 0
    /**
     * Null or empty removes colors, e.g. [red, blue] gives "red, blue".
     */
    var colors: List<String>? by Delegates.observable(null) { property, oldValue, newValue ->
        remove("colors")
        if (!newValue.isNullOrEmpty()) {
            put("colors", newValue.joinToString(", "))
        }
    }
    var productId: Long = 0
}
