/*
 * Gson model for subscription state: store and category Topic lists plus the "is_subscribed" flag.
 */
package com.norlanor.norvovia.models.responses

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.Topic

data class SubscribeSpecialPriceData(
    @SerializedName("store_topics")
    val storeTopics: List<Topic> = listOf(),
    @SerializedName("category_topics")
    val categoryTopics: List<Topic> = listOf(),
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean = false
)
