/*
 * Drives a screen that loads one product question and lets the user change its type, text and
 * hidden flag, then save, hide or delete it. On creation the question id is read from the saved
 * state, and the detail and the system config are fetched together. The config fills the list of
 * allowed types, and the detail seeds contents, hidden and the selected type. Typing and picking a
 * type recompute the submit flag; each write request shows loading, calls emitUnit on success and
 * posts an error message on failure. A resume while logged out requests the login screen with code
 * 4096, and a cancelled result from it calls emitUnit.
 */
package com.norlanor.norvovia.viewmodels

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norlanor.norvovia.models.requests.WriteProductQuestionBody
import com.norvovia.model.entity.product_question.ProductQuestionEntity
import com.norvovia.model.ui.ConfigModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import jd.GetSystemConfigUseCase
import core.AccountManager
import pe.ActionEvent
import io.reactivex.Single
import productquestion.DeleteProductQuestionUseCase
import productquestion.EditProductQuestionUseCase
import productquestion.GetProductQuestionDetailUseCase
import oe.ActivityResultHandler
import ef.SchedulerProvider
import wi.QuestionTypeBottomSheetDialog as QuestionTypeSheet
import util.ActivityLauncher
import io.reactivex.rxkotlin.addTo

class EditProductQuestionViewModel(
    private val accountManager: AccountManager,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val getProductQuestionDetailUseCase: GetProductQuestionDetailUseCase,
    private val editProductQuestionUseCase: EditProductQuestionUseCase,
    private val deleteProductQuestionUseCase: DeleteProductQuestionUseCase
) : ActivityViewModel(), QuestionTypeSheet.Listener {

    /**
     * Holds the loaded question; checkAnswerState, deleteConfirmClick, modify and
     * privateConfirmClick all return without effect while it is still empty.
     */
    private val detailState by lazy { MutableLiveData<ProductQuestionEntity>() }
    val detailLiveData: LiveData<ProductQuestionEntity> get() = detailState

    private val selectedTypeState by lazy { MutableLiveData<String>() }
    val selectedTypeLiveData: LiveData<String> get() = selectedTypeState

    private val validationState by lazy { ActionEvent<String>() }
    val validationLiveData: LiveData<String> get() = validationState

    /**
     * Filled only by reqSystemConfig, which appends with addAll rather than replacing, so it is
     * empty until the config load succeeds.
     */
    private val questionTypes by lazy { mutableListOf<String>() }
    val questionTypeList: List<String> get() = questionTypes

    /**
     * Written by postValue from onContentsChanged and by setValue from onQuestionTypeSelected;
     * loading the detail does not recompute it.
     */
    private val canSubmit = MutableLiveData<Boolean>()
    val canSubmitLiveData: LiveData<Boolean> get() = canSubmit

    private val answerEmptyEvent = MutableLiveData<Unit>()
    val answerEmptyEventLiveData: LiveData<Unit> get() = answerEmptyEvent
    private val answerExistsEvent = MutableLiveData<Unit>()
    val answerExistsEventLiveData: LiveData<Unit> get() = answerExistsEvent

    private var questionProductId = 0L

    /**
     * Seeded from the loaded detail and sent as isSecret by modify.
     */
    private var hidden: Boolean = false
    private var contents: String = ""

    //==============================================================================================
    // api
    //==============================================================================================

    private fun loadQuestionDetail(questionId: Int): Single<ProductQuestionEntity> =
        getProductQuestionDetailUseCase.execute(questionId)
            .compose(SchedulerProvider.applySingleMergeIO())

    /**
     * The doOnSuccess runs before the scheduler compose, so the type list is already filled when
     * the zipped result reaches the main thread.
     */
    private fun reqSystemConfig(): Single<ConfigModel> =
        getSystemConfigUseCase.execute()
            .doOnSuccess { config ->
                questionTypes.addAll(config.productQuestionTypeListWithDefault)
            }
            .compose(SchedulerProvider.applySingleMergeIO())

    //==============================================================================================
    // event
    //==============================================================================================

    fun setHidden(`boolean`: Boolean) {
        hidden = `boolean`
    }

    /**
     * postValue lets this be called off the main thread; observers receive the flag later on the
     * main thread.
     */
    fun onContentsChanged(contents: String) {
        this.contents = contents
        canSubmit.postValue(isSubmittable())
    }

    /**
     * Fires exactly one of the two events, chosen by whether the loaded answer is null.
     */
    fun checkAnswerState() {
        val detail = detailState.value ?: return
        if (detail.answer == null) answerEmptyEvent.postValue(Unit)
        else answerExistsEvent.postValue(Unit)
    }

    /**
     * doOnError posts the message, and the empty error lambda in subscribe keeps the failure from
     * reaching RxJava's undeliverable handler.
     */
    fun deleteConfirmClick() {
        val detail = detailState.value ?: return
        deleteProductQuestionUseCase.execute(detail.id)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.applySingleMainThread())
            .doOnSuccess { emitUnit() }
            .doOnError { postMessage(ActivityLauncher.errorMessage(it)) }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * The selection passes if it contains any allowed type as a substring; a null selection counts
     * as an empty string. Contents are trimmed first, so "  abcd " gives 4 characters and fails,
     * while "abcde" gives 5 and passes.
     */
    private fun isSubmittable(): Boolean {
        val selectedType = selectedTypeState.value ?: ""
        val isTypeSelected = questionTypes.any { selectedType.contains(it) }
        return isTypeSelected && contents.trim().length >= 5
    }

    /**
     * Pushes the current selection, or an empty string when none is set, into the validation
     * event.
     */
    fun syncValidation() {
        val selectedType = selectedTypeState.value ?: ""
        validationState.value = selectedType
    }

    /**
     * Repeats the submit check so a call from the view cannot bypass it.
     */
    fun modify() {
        if (!isSubmittable()) return
        val detail = detailState.value ?: return

        val typeOfQuestion: String = selectedTypeState.value ?: return
        // Sends the first allowed type found inside the selection rather than the selection
        // itself; with a selection "Delivery question" and an allowed type "Delivery", the body
        // gets "Delivery".
        val questionType: String = questionTypes.firstOrNull {
            typeOfQuestion.contains(it)
        } ?: return

        val body = WriteProductQuestionBody(
            productId = detail.product.id,
            typeOf = questionType,
            contents = contents,
            isSecret = hidden
        )

        // The request is keyed by the question id, while the body carries the product id.
        editProductQuestionUseCase.execute(detail.id, body)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.applySingleMainThread())
            .doOnSuccess { emitUnit() }
            .doOnError { postMessage(ActivityLauncher.errorMessage(it)) }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    //==============================================================================================
    // life-cycle
    //==============================================================================================

    override fun onScreenResumed() {
        // Runs on every resume, so each return to the screen while logged out requests login
        // again.
        super.onScreenResumed()
        if (!accountManager.isLoggedIn())
            postResult(
                ActivityIntents.Builder(LoginV2Activity::class)
                    .requestCode(4096)
            )
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // Without an id nothing is loaded and emitUnit is called at once.
        val productQuestionId = savedStateHandle.get<Int>("com_norlanor_norvovia_intent_product_question_id") ?: return emitUnit()
        // Both requests must succeed; if either fails, the detail is not applied and only the
        // error message is posted.
        Single.zip(
            loadQuestionDetail(productQuestionId),
            reqSystemConfig(),
            { detail: ProductQuestionEntity, _: ConfigModel -> detail }
        ).doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.applySingleMainThread())
            .doOnSuccess { detailEntity ->
                contents = detailEntity.contents ?: ""
                // The plain fields are set before the LiveData values so observers reacting to the
                // detail already see matching contents and hidden.
                hidden = detailEntity.isHidden
                selectedTypeState.value = detailEntity.typeOf
                detailState.value = detailEntity
                questionProductId = detailEntity.product.id
            }
            .subscribe({}, { postMessage(ActivityLauncher.errorMessage(it)) })
            .addTo(compositeDisposable)

    }

    //==============================================================================================
    // activity result
    //==============================================================================================

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_CANCELED)
    fun onLoginFail(params: Bundle?) = emitUnit()

    //==============================================================================================
    // question type sheet listener
    //==============================================================================================

    override fun onQuestionTypeSelected(questionType: String) {
        // setValue requires the main thread, unlike the postValue in onContentsChanged.
        this.selectedTypeState.value = questionType
        this.canSubmit.value = isSubmittable()
    }

    fun privateConfirmClick() {
        val entity = detailState.value ?: return
        // Mutates the held entity in place, so it stays marked hidden even if the request fails.
        entity.isHidden = true
        // Sends the stored type and contents from the loaded entity, not the user's unsaved edits.
        editProductQuestionUseCase.execute(entity.id, WriteProductQuestionBody(entity.product.id, entity.typeOf, entity.contents ?: "", entity.isHidden))
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.applySingleMainThread())
            .doOnSuccess { emitUnit() }
            .doOnError { postMessage(ActivityLauncher.errorMessage(it)) }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

}
