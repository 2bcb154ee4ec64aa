/*
 * Size confirmation filters layered on a paging map; each setter clears its key, then stores the
 * new value only if present.
 */
package com.norvovia.model.query

import kotlin.properties.Delegates

class ConfirmSizeInfosQueryMap : PagingQueryMap() {
    var memberSize: String? by Delegates.observable(null) { property, oldValue, newValue ->
        remove("size")
        // The size string is sent as an Int: "95" stores 95, while "M" or null leaves size absent.
        newValue?.toIntOrNull()?.let { put("size", it) }
    }
    var height: Int? by Delegates.observable(null) { property, oldValue, newValue ->
        remove("height")
        newValue?.let { put("height", it) }
    }
    var weight: Int? by Delegates.observable(null) { property, oldValue, newValue ->
        remove("weight")
        newValue?.let { put("weight", it) }
    }
}
