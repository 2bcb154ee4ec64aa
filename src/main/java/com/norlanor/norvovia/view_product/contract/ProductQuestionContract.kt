/*
 * Activity-level contract for the product question list. The presenter handles writing a question,
 * filtering secret questions and refreshing, and the view shows or hides the questions, a loading
 * state and toasts.
 */
package com.norlanor.norvovia.view_product.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ProductQuestionContract {
    interface View: ActivityView {
        /**
         * Gives the presenter the RecyclerView itself, so the presenter can work with the list
         * widget directly.
         */
        fun getQuestionList(): RecyclerView
        fun openWriteQuestion(productId: Long, productName: String, productStoreName: String, productImageUrl: String)
        fun setQuestionsVisible(isVisible: Boolean)
        fun showToast(message: String)
        fun showQuestions(questions: List<ProductQuestion>)
        fun hideQuestions()
        fun showLoading(isLoading: Boolean)
    }

    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment) {
        abstract fun onWriteProductQuestionClicked()
        abstract fun toggleIncludeSecretQuestions(isExcludeSecretQuestion: Boolean)
        abstract fun refreshProductQuestions()
    }
}
