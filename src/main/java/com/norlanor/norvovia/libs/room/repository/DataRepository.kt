/*
 * Bundles the keyword repository into one data class holder.
 */
package com.norlanor.norvovia.libs.room.repository

data class DataRepository(
        val keywordRepository: KeywordRepository
)
