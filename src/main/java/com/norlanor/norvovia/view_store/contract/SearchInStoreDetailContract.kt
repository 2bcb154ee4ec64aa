/*
 * Pairs a view that can display a search keyword with a presenter base that adds nothing beyond
 * BasePresenter.
 */
package com.norlanor.norvovia.view_store.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class SearchInStoreDetailContract {

    interface View : ActivityView {
        fun showKeyword(keyword: String)
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {


    }
}
