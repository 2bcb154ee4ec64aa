/*
 * Groups store and category topic lists with a subscription flag from JSON, defaulting to empty
 * lists and false.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class SubscribeSpecialPriceData(
    @SerializedName("store_topics") val storeTopics: List<TopicEntity> = emptyList(),
    @SerializedName("category_topics") val categoryTopics: List<TopicEntity> = emptyList(),
    @SerializedName("is_subscribed") val isSubscribed: Boolean = false
)
