/*
 * Handles writing a question about an order. The order number and product display data come from
 * intent extras. Text edits and question-type choices update the shared contents and questionType,
 * and each one re-checks whether submit is allowed. requestWriteQuestion checks the same rule,
 * posts a body built from orderNum, questionType and contents, and closes the screen on success.
 */
package com.norlanor.norvovia.presenters

import android.content.Intent
import com.norvovia.model.body.MyOrderQuestionBody
import com.norlanor.norvovia.contracts.WriteOrderQuestionContract
import com.norlanor.norvovia.libs.Environment
import logging.Logger
import resources.R
import schedulers.SchedulerProvider
import util.ActivityLauncher

class WriteOrderQuestionPresenter(view: WriteOrderQuestionContract.View, environment: Environment) :
        WriteOrderQuestionContract.Presenter(view, environment) {
    /**
     * Holds the order number, or an empty string when the extra is missing. That value is sent as
     * is in the body.
     */
    private var orderNum = ""
    /**
     * Lazy, so entryPoint is not touched until the use case is first needed.
     */
    private val postMyOrderQuestionUseCase by lazy { entryPoint.postMyOrderQuestionUseCase() }
    private val getOrderQuestionTypeUseCase by lazy { entryPoint.getOrderQuestionTypeUseCase() }
    private var contents = ""
    private var questionType: String? = null

    /**
     * Needs a selected type and at least five characters after trimming. For example, "  abcd "
     * trims to length 4 and fails, while "abcde" passes.
     */
    private fun checkCompletable(): Boolean {
        return questionType != null && contents.trim().length >= 5
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        orderNum = intent.getStringExtra("com_norlanor_norvovia_intent_product_order_num") ?: ""
        val productName = intent.getStringExtra("com_norlanor_norvovia_intent_product_name") ?: ""
        val storeName = intent.getStringExtra("com_norlanor_norvovia_intent_store_name") ?: ""
        val imageUrl = intent.getStringExtra("com_norlanor_norvovia_intent_image_uri") ?: ""

        (view as WriteOrderQuestionContract.View).showProductInfo(productName, storeName, imageUrl)
    }

    override fun onMessageChanged(text: String) {
        contents = text
        (view as WriteOrderQuestionContract.View).setSubmitEnabled(checkCompletable())
    }

    override fun onQuestionTypeClick() {
        // The current selection is passed along, or an empty string if none, so the view can mark
        // it.
        getOrderQuestionTypeUseCase.execute()
                .toFlowable()
                .compose(SchedulerProvider.Schedulers.apply())
                .compose(bindToLifecycle())
                .subscribe({
                    (view as WriteOrderQuestionContract.View).showQuestionTypes(it, questionType ?: "")
                }, Logger.tree::error)
    }

    override fun onQuestionTypeSelected(questionType: String) {
        this.questionType = questionType
        (view as WriteOrderQuestionContract.View).showSelectedQuestionType(questionType)
        (view as WriteOrderQuestionContract.View).setSubmitEnabled(checkCompletable())
    }

    override fun requestWriteQuestion() {
        if (!checkCompletable()) {
            return
        }
        // The local val lets the compiler treat the mutable property as non-null. The earlier
        // check already ensures it is set.
        val questionType = questionType ?: return
        val body = MyOrderQuestionBody(orderNum, questionType, contents)
        // The loading flag goes on at subscribe. doFinally clears it after either success or
        // error.
        postMyOrderQuestionUseCase.execute(body)
                .compose(SchedulerProvider.Schedulers.applySingle())
                .doOnSubscribe {
                    (view as WriteOrderQuestionContract.View).setLoading(true)
                }
                .doFinally {
                    (view as WriteOrderQuestionContract.View).setLoading(false)
                }
                .subscribe({
                    (view as WriteOrderQuestionContract.View).apply {
                        showMessage(environment.applicationContext.getString(R.string.question_create_complete))
                        finish()
                    }
                }, {
                    Logger.tree.report(it, "requestWriteQuestion: ")
                    (view as WriteOrderQuestionContract.View).showMessage(ActivityLauncher.getErrorMessage(it))
                })
    }
}
