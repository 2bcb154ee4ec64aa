/*
 * Fragment-level variant of the question contract, built on the view-package BasePresenter and
 * FragmentLifecycleProvider instead of the activity classes. It adds a more button, an empty state
 * and a question count request.
 */
package com.norlanor.norvovia.view_product.contract

import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface ProductQuestionFragmentContract {
    interface View : FragmentLifecycleProvider {
        fun openQuestionWrite(productId: Long, productName: String, productStoreName: String, productImageUrl: String)
        fun setQuestionsVisible(isVisible: Boolean)
        fun setEmptyQuestionVisible(isProductQuestionEmpty: Boolean)
        fun showQuestions(productQuestions: List<ProductQuestion>)
        fun openWriteQuestion(productId: Long, productName: String, productStoreName: String, productImageUrl: String)
        fun hideMoreButton()
    }

    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment) {
        abstract fun onWriteProductQuestionClicked()
        abstract fun onMoreProductQuestionsClicked()
        /**
         * Unlike the activity contract's refresh, this one takes the product id and the
         * secret-question flag as arguments.
         */
        abstract fun refreshProductQuestions(productId: Long, isExcludeSecretQuestion: Boolean)
        abstract fun toggleIncludeSecretQuestions(isExcludeSecretQuestion: Boolean)
        abstract fun requestQuestionsCount()
    }
}
