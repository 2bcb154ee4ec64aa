/*
 * Models the integrated search keyword state as one of two variants that both carry popular and
 * recent keywords. The curation variant adds a title and its own keyword list, which it can build
 * straight from a curation entity.
 */
package com.norvovia.model.ui.integrated_search

import com.norvovia.model.entity.SearchKeywordEntity
import com.norvovia.model.entity.config.IntegratedSearchKeywordCurationEntity

sealed class IntegratedSearchKeywordModel(
    open val popularKeywords: List<String>,
    open val recentKeywords: List<SearchKeywordEntity>
) {
    class Default(
        override val popularKeywords: List<String>,
        override val recentKeywords: List<SearchKeywordEntity>
    ) : IntegratedSearchKeywordModel(popularKeywords, recentKeywords)

    data class OnlyKeywordCuration constructor(
        val title: String,
        val keywords: List<String> = emptyList(),
        override val popularKeywords: List<String>,
        override val recentKeywords: List<SearchKeywordEntity>
    ) : IntegratedSearchKeywordModel(popularKeywords, recentKeywords) {

        /**
         * Builds the model from a curation entity. A null title becomes an empty string and a null
         * list becomes an empty list, so title and keywords are never null.
         */
        constructor(
            popularKeywords: List<String>,
            recentKeywords: List<SearchKeywordEntity>,
            base: IntegratedSearchKeywordCurationEntity
        ) : this(
            title = base.title.orEmpty(),
            keywords = base.list ?: emptyList(),
            popularKeywords = popularKeywords,
            recentKeywords = recentKeywords
        )
    }
}
