/*
 * Drives the screen for writing a question about a product: product details come from the
 * launching intent and are shown once the view is set up, and the view then reports the chosen
 * type, the secret flag and the text. After each type or text change, checkCompletable decides
 * whether submitting is enabled. It also stores the matched question type that
 * requestWriteQuestion sends. Submitting posts the question through MemberApi off the main thread.
 * The view is closed whenever the current member becomes empty or a returned activity result is
 * not OK.
 */
package com.norlanor.norvovia.view_setting.presenter

import android.app.Activity
import android.content.Intent
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.DismissBus
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.models.requests.WriteProductQuestionBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.WriteProductQuestionContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class WriteProductQuestionPresenter(
    view: WriteProductQuestionContract.View,
    environment: Environment
) : WriteProductQuestionContract.Presenter(view, environment) {

    private var productName: String? = null
    private var storeName: String? = null
    /**
     * Stays 0 until intent() runs; after that, a missing extra gives -1.
     */
    private var productId: Long = 0L
    private var productImageUrl: String? = null
    private var isSecret: Boolean = false
    private var contents: String = ""
    private var selectedType: String = ""
    /**
     * Starts as an empty string rather than null; checkCompletable overwrites it with the matched
     * type or null.
     */
    private var questionType: String? = ""

    override fun intent(intent: Intent) {
        super.intent(intent)
        productId = intent.getLongExtra("partner_product_id", -1)
        productName = intent.getStringExtra("partner_product_name")
        storeName = intent.getStringExtra("store_name")
        productImageUrl = intent.getStringExtra("image_uri")
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        // Any result code other than RESULT_OK, including a cancel, closes the view.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) view.finish()
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Bound to the lifecycle, so this subscription ends with the screen.
        environment.currentMember.emptyMemberStateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                // Without a member the login screen opens.
                view.finishView()
            }, Timber::e)

        view.run {
            // Missing extras are shown as empty strings rather than passed as null.
            showProductInfo(productId, productName ?: "", storeName ?: "", productImageUrl ?: "")
        }
    }

    override fun onQuestionTypeSelected(type: String) {
        selectedType = type
        // A new selection can change which known type matches, so completeness is checked again.
        view.setSubmitEnabled(checkCompletable())
    }

    override fun onWantSecretCheckedChanged(isSecretQuestion: Boolean) {
        // Only changes the request body; completeness does not depend on it, so the submit state
        // is left unchanged.
        this.isSecret = isSecretQuestion
    }

    override fun requestWriteQuestion() {
        // Besides guarding, this call refreshes questionType from the latest selectedType, so the
        // let below sends the matching type.
        if (!checkCompletable()) return

        questionType?.let { type ->
            environment.apiManager.getService(MemberApi::class.java)
                .createProductQuestion(WriteProductQuestionBody(productId, type, contents, isSecret))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnNext { DismissBus.publish() }
                .map { it.string() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setProgressVisible(true) }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the progress indicator
                    // is hidden and the analytics event is sent even when the request fails.
                    view.setProgressVisible(false)
                    environment.analyticsManager.sendWriteProductQuestionComplete(
                        productId,
                        type,
                        contents.length
                    )
                }
                .subscribe({
                    // Only reached on success, after DismissBus has already been published for the
                    // response.
                    view.clearQuestionText()
                }, {
                    Timber.e(it, "requestWriteQuestion: ")
                    // Input is kept on failure, so the user can resubmit the same text.
                    view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                })
        }
    }

    override fun onMessageChanged(text: String) {
        this.contents = text
        view.setSubmitEnabled(checkCompletable())
    }

    // A question needs a known type and at least 5 characters of trimmed text.
    private fun checkCompletable() = run {
        // The labels are the type followed by word_question, so the first known type that
        // selectedType starts with wins; with no match questionType becomes null and submitting
        // stays disabled.
        questionType = ReviewPointManager.productQuestionTypes.find { selectedType.startsWith(it) }
        // For example, "  abcd " trims to 4 characters and keeps submitting disabled, while
        // "abcde" passes.
        questionType != null && contents.trim().length >= 5
    }
}
