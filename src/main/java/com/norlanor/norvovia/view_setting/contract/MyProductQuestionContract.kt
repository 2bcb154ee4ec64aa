/*
 * Declares the contract for a list of the user's product questions. The presenter reloads them in
 * refreshMyProductQuestion. It answers with a list, an empty view, a refresh-layout reset, loading
 * state or an error message.
 */
package com.norlanor.norvovia.view_setting.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class MyProductQuestionContract {
    interface View : ActivityView {
        fun hideRefreshLayout()
        fun showProductQuestions(questions: List<ProductQuestion>)
        fun setEmptyViewVisible(isVisible: Boolean)
        /**
         * Returns the screen's RecyclerView itself, so callers get the list widget directly and
         * not just the show methods.
         */
        fun getRecyclerView(): RecyclerView
        fun showEmptyView()
        fun setLoading(isLoading: Boolean)
        fun showErrorMessage(message: String)
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun refreshMyProductQuestion()

    }
}
