/*
 * Caps keywords at MAX_KEYWORDS_SIZE: 14 items yield the first 10 as a subList view, and shorter
 * lists pass through unchanged.
 */
package com.norlanor.norvovia.view_search.presenter

import io.reactivex.functions.Function

object KeywordsLimiter : Function<List<String>, List<String>> {

    override fun apply(keywords: List<String>) = if (keywords.size > SearchPresenter.MAX_KEYWORDS_SIZE) {
        keywords.subList(0, SearchPresenter.MAX_KEYWORDS_SIZE)
    } else {
        keywords
    }
}
