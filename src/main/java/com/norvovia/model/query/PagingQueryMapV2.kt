package com.norvovia.model.query

/**
 * Paging part of a query; subclasses add their filters to getQueryMap().
 */
open class PagingQueryMapV2 {

    var pageNo: Int = 1

    var pageSize: Int = 20

    open fun getQueryMap(): Map<String, String> =
        hashMapOf("page" to pageNo.toString(), "per_page" to pageSize.toString())
}
