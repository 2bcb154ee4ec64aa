package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class SubscribeSpecialPriceData(
    @c_2("store_topics") val storeTopics: List<TopicEntity> = emptyList(),
    @c_2("category_topics") val categoryTopics: List<TopicEntity> = emptyList(),
    @c_2("is_subscribed") val isSubscribed: Boolean = false
)
