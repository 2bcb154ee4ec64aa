/*
 * Contract for a recent search keywords fragment: the View shows a list of SearchKeyword or an
 * empty state, while the presenter handles clearing the history and taps on a keyword, which
 * arrive as the keyword text.
 */
package com.norlanor.norvovia.view_search.contract

import com.norlanor.norvovia.models.SearchKeyword
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface RecentSearchKeywordsContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun clear()
        abstract fun onKeywordClick(keyword: String)
    }

    interface View : FragmentLifecycleProvider {
        fun showRecentKeywords(keywords: List<SearchKeyword>)
        fun showEmptyKeywords()
    }
}
