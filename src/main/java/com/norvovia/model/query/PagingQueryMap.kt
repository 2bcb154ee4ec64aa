package com.norvovia.model.query

/**
 * Query map of a paged list: the subclasses put their own filters next to "page" and "per_page".
 */
open class PagingQueryMap : HashMap<String, Any>() {

    var pageNo: Int = 1
        set(value) {
            put("page", value)
            field = value
        }

    var pageSize: Int = 20
        set(value) {
            put("per_page", value)
            field = value
        }

    init {
        pageNo = 1
    }
}
