/*
 * Forwards a popular keyword list straight to the view, so it can serve as a subscriber method
 * reference.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.view_search.contract.SearchContract

class PopularKeywordsUpdater(private val view: SearchContract.View) {

    fun updatePopularKeywords(keywords: List<String>) {
        view.showPopularKeywords(keywords)
    }
}
