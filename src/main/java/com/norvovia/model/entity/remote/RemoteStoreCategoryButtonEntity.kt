package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName as key

/**
 * All three statuses have no default and must be supplied.
 */
data class RemoteStoreCategoryButtonEntity(
        @key("home_home") val homeHome: Status,
        @key("home_store") val homeStore: Status,
        @key("search_recommend_keywords") val searchRecommendKeywords: Status,
) {
    data class Status(
        @key("can_show") val canShow: Boolean
    )
}
