/*
 * Declares the order-question form. The view lists question types, toggles loading and shows
 * success or error text, as nullable strings or a resource id. The presenter submits a question
 * from a position, a type and content.
 */
package com.norlanor.norvovia.view_order.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface WriteOrderQuestionContract {
    interface View : ActivityView {
        fun showSuccessMessage(message: String?)
        fun setLoading(isVisible: Boolean)
        fun showErrorMessage(message: String?)
        fun showErrorRes(resId: Int)
        fun showQuestionTypes(typeOf: List<String>)
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun inquire(
                position: Int,
                typeOf: String,
                content: String
        )
    }
}
