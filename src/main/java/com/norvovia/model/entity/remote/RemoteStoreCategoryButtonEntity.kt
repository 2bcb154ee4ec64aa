/*
 * Gson data holding one show-or-hide flag for each of three JSON keys.
 */
package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

data class RemoteStoreCategoryButtonEntity(
        @SerializedName("home_home") val homeHome: Status,
        @SerializedName("home_store") val homeStore: Status,
        @SerializedName("search_recommend_keywords") val searchRecommendKeywords: Status,
) {
    /**
     * Shared shape for all three keys: a single boolean read from can_show.
     */
    data class Status(
        @SerializedName("can_show") val canShow: Boolean
    )
}
