/*
 * Holds banner list filters as mutable fields and turns them into string query parameters on
 * demand, so the map is derived rather than stored.
 */
package com.norvovia.model.query

import com.norvovia.model.enums.BannerPositionEnum
import com.norvovia.model.enums.BannerSortEnum
import com.norvovia.model.enums.StoreGroupEnum

data class BannerListQueryMap(
    var pageNo: Int = 1,
    var pageSize: Int = 26,
    var sort: BannerSortEnum = BannerSortEnum.ORDERING_ASC,
    var storeGroup: StoreGroupEnum = StoreGroupEnum.ALL,
    var position: BannerPositionEnum? = null
) {
    /**
     * Each read builds a new map, so field changes show up on the next read; e.g. defaults give
     * page[number]=1 and page[size]=26.
     */
    val queryMap: MutableMap<String, String?>
        get() {
            val queryMap = hashMapOf<String, String?>()
            queryMap["page[number]"] = pageNo.toString()
            queryMap["page[size]"] = pageSize.toString()
            queryMap["sort"] = sort.value
            // store_group_id is sent only when the group's value is non-empty, and position only
            // when it is set.
            if (storeGroup.value.isNullOrEmpty().not()) queryMap["store_group_id"] = storeGroup.value
            position?.let { queryMap["position"] = it.value }
            queryMap["sort"] = sort.value
            return queryMap
        }
}
