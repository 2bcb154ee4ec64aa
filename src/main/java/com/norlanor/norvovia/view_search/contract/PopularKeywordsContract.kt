/*
 * Contract for a fragment of popular keywords: the presenter's getKeywords loads them, and the
 * View receives them as plain strings in showKeywords.
 */
package com.norlanor.norvovia.view_search.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface PopularKeywordsContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun getKeywords()
    }

    interface View : FragmentLifecycleProvider {
        fun showKeywords(keywords: List<String>)

    }
}
