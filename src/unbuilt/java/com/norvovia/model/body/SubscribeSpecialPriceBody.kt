/*
 * Subscription choices for special prices: a gender id plus lists of store and category topics,
 * each field tagged with c_2 and a snake_case key.
 */
package com.norvovia.model.body

import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.base.JSendMetaEntity
import xb.c_2

/**
 * Extends JSendDataEntity typed with JSendMetaEntity, so it can be passed wherever that base type
 * is expected.
 */
data class SubscribeSpecialPriceBody(
    @c_2("gender")
    val genderId: String,
    @c_2("store_topics")
    val storeTopics: List<String>,
    @c_2("category_topics")
    val categoryTopics: List<String>
) : JSendDataEntity<JSendMetaEntity>()
