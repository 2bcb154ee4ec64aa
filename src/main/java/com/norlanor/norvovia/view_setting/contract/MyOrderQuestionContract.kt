/*
 * Declares the contract for a list of order questions. The presenter fetches them in
 * reqOrderProductContacts. It answers with a list, an empty view, a refresh-layout reset, loading
 * state or an error message.
 */
package com.norlanor.norvovia.view_setting.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.OrderQuestion
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class MyOrderQuestionContract {
    interface View : ActivityView {
        fun hideRefreshLayout()
        fun showOrderQuestions(inquiries: List<OrderQuestion>)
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
        abstract fun reqOrderProductContacts()

    }
}
