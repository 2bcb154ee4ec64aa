/*
 * Builds a thread-safe map of request parameters where assigning a property writes its value under
 * a fixed key, and resultType is always json.
 */
package com.norvovia.model.query

import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.Delegates

class AddressQueryMap : ConcurrentHashMap<String, Any>() {
    var keyword: String by Delegates.observable("") { property, oldValue, newValue ->
        put("keyword", newValue)
    }
    var pageNo: Int by Delegates.observable(1) { property, oldValue, newValue ->
        put("currentPage", newValue)
    }
    var pageSize: Int by Delegates.observable(26) { property, oldValue, newValue ->
        put("countPerPage", newValue)
    }

    /**
     * Observable callbacks run only on assignment, so this puts countPerPage=26, while keyword and
     * currentPage stay absent until set.
     */
    init {
        pageSize = 26
        put("resultType","json")
    }
}
