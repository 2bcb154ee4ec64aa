/*
 * Holds the unread question count, read from the JSON payload field.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class ProductQuestionBadge(@SerializedName("payload") val unreadCount: Int = 0) : JSendData<Meta>()
