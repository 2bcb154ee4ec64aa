/*
 * Declares the contract for a screen that writes a product question. The presenter follows the
 * question type, the secret flag and the message text as they change. requestWriteQuestion submits
 * the question. The View receives product details, submit enablement, progress, errors, text
 * clearing and a finish call.
 */
package com.norlanor.norvovia.view_setting.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class WriteProductQuestionContract {
    interface View : ActivityView {
        /**
         * Receives the product's id, name, store name and image URL as separate values rather than
         * as one model object.
         */
        fun showProductInfo(productId: Long, productName: String, productStoreName: String, productImageUrl: String)
        fun setSubmitEnabled(isEnable: Boolean)
        fun setProgressVisible(isVisible: Boolean)
        fun showErrorMessage(message: String)
        fun finishView()
        fun clearQuestionText()
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun onQuestionTypeSelected(type: String)
        abstract fun onWantSecretCheckedChanged(isSecretQuestion: Boolean)
        abstract fun onMessageChanged(text: String)
        abstract fun requestWriteQuestion()
    }
}
