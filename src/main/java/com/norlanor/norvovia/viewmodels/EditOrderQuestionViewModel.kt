/*
 * Loads one of the user's order questions, lets the user change its type and text, and sends an
 * update or a delete for it. onScreenCreated reads the question id from saved state, fetches the
 * detail into inquiryData, questionText and selectedType, prefetches the type list into
 * cachedTypes and watches account events. Text edits and type picks recompute confirmEnabled. A
 * successful update or delete stores a result code and then fires completeEvent.
 */
package com.norlanor.norvovia.viewmodels

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import oe.ActivityResultHandler
import com.norvovia.model.body.MyOrderQuestionBody
import com.norvovia.model.entity.product_question.ProductOrderInquiryEntity
import com.norvovia.model.rxbus.AccountEvent
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import command.DeleteMyOrderQuestionUseCase
import command.UpdateMyOrderQuestionUseCase
import bus.EventBus
import io.reactivex.rxkotlin.addTo
import java.text.ParseException
import query.GetMyOrderQuestionDetailUseCase
import query.GetOrderQuestionTypeUseCase
import wi.QuestionTypeBottomSheetDialog as QuestionTypeSheet
import repository.OrderQuestionRepository
import ye.ResourceManager
import com.norlanor.norvovia.R
import ef.SchedulerProvider
import timber.log.Timber
import util.ActivityLauncher

/**
 * Acts as the listener for the question type sheet, so a pick there comes back through
 * onQuestionTypeSelected.
 */
class EditOrderQuestionViewModel(
    private val resManager: ResourceManager,
    private val orderQuestionRepository: OrderQuestionRepository,
    private val getMyOrderQuestionDetailUseCase: GetMyOrderQuestionDetailUseCase,
    private val updateMyOrderQuestionUseCase: UpdateMyOrderQuestionUseCase,
    private val deleteMyOrderQuestionUseCase: DeleteMyOrderQuestionUseCase,
    private val getOrderQuestionTypeUseCase: GetOrderQuestionTypeUseCase
) : ActivityViewModel(), QuestionTypeSheet.Listener {
    private val inquiryData = MutableLiveData<ProductOrderInquiryEntity>()
    private val selectedType = MutableLiveData<String>()
    private val confirmEnabled = MutableLiveData<Boolean>()
    private val typeSelection = MutableLiveData<Pair<List<Any>, String>>()
    private val noResponseEvent = MutableLiveData<Unit>()
    private val resultEvent = MutableLiveData<Unit>()
    private val completeEvent = MutableLiveData<Unit>()
    /**
     * Stays null until a type fetch succeeds, from the prefetch in onScreenCreated or from
     * loadQuestionTypes; after that loadQuestionTypes reuses it.
     */
    private val cachedTypes = MutableLiveData<List<Any>>()

    /**
     * Not observable. The detail load writes it without recomputing confirmEnabled, so the button
     * state changes only after a text edit or a type pick.
     */
    private var questionText: String = ""

    // A type must be chosen and the trimmed text must have at least 5 characters
    private fun isSubmittable(): Boolean = selectedType.value != null && questionText.trim().length >= 5

    /**
     * Uses postValue, so the enabled state is queued for the main thread whichever thread calls
     * this.
     */
    fun onQuestionTextChanged(text: String) {
        questionText = text
        confirmEnabled.postValue(isSubmittable())
    }

    /**
     * Does nothing before the detail has loaded. An unanswered question emits noResponseEvent; an
     * answered one only shows a message.
     */
    fun checkAnswerStatus() {
        val inquiry = inquiryData.value ?: return
        if (inquiry.response == null) {
            noResponseEvent.postValue(Unit)
        } else {
            messageSubject.postValue(resManager.getString(R.string.question_already_answered))
        }
    }

    fun deleteQuestion() {
        // Returns silently when no detail has loaded, because there is no id to delete.
        val questionId = inquiryData.value?.id ?: return
        deleteMyOrderQuestionUseCase
            .execute(questionId)
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(
                {
                    // The result code is stored before completeEvent is emitted.
                    putSavedState("res_code", Activity.RESULT_OK)
                    completeEvent.value = Unit
                },
                {
                    Timber.e(it, "deleteConfirmClick: ")
                    messageSubject.postValue(ActivityLauncher.errorMessage(it))
                }
            )
            .addTo(compositeDisposable)
    }

    fun getNoResponseEvent(): LiveData<Unit> = noResponseEvent

    fun getCompleteEvent(): LiveData<Unit> = completeEvent

    fun getConfirmEnabled(): LiveData<Boolean> = confirmEnabled

    fun getInquiryData(): LiveData<ProductOrderInquiryEntity> = inquiryData

    fun getSelectedType(): LiveData<String> = selectedType

    fun getTypeSelection(): LiveData<Pair<List<Any>, String>> = typeSelection

    fun getResultEvent(): LiveData<Unit> = resultEvent

    /**
     * Applies the same rule as the confirm button, then needs both the loaded question and a
     * chosen type. When orderProduct or its number is null, the body sends an empty product
     * number.
     */
    fun modifyQuestion() {
        if (!isSubmittable()) return
        val currentInquiry = inquiryData.value ?: return
        val type = selectedType.value ?: return
        updateMyOrderQuestionUseCase
            .execute(
                currentInquiry.id,
                MyOrderQuestionBody(currentInquiry.orderProduct?.orderProductNum ?: "", type, questionText)
            )
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe(
                {
                    putSavedState("res_code", Activity.RESULT_OK)
                    completeEvent.value = Unit
                },
                {
                    Timber.e(it, "requestWriteQuestion: ")
                    postMessage(ActivityLauncher.errorMessage(it))
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Emits the type list paired with the current type, or "" when none is chosen. With a cache
     * the list is posted at once; otherwise it is fetched and cached first, and a failed fetch
     * leaves typeSelection unchanged.
     */
    fun loadQuestionTypes() {
        val cached = cachedTypes.value
        if (null == cached) {
            getOrderQuestionTypeUseCase.execute()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSuccess {
                    cachedTypes.value = it
                    typeSelection.value = it to (selectedType.value ?: "")
                }
                .subscribe({}, {})
                .addTo(compositeDisposable)
        } else {
            typeSelection.postValue(cached to (selectedType.value ?: ""))
        }
    }

    @Throws(ParseException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        (savedStateHandle.get<Int>("com_norlanor_norvovia_intent_order_question_id") ?: 0).let {
            getMyOrderQuestionDetailUseCase
                .execute(it)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSuccess {
                    inquiryData.value = it
                    questionText = it.contents
                    selectedType.value = it.typeOf
                }
                .doOnError {
                    Timber.e(it)
                    postMessage(ActivityLauncher.errorMessage(it))
                }
                .subscribe({}, {})
                .addTo(compositeDisposable)
        }
        // Send the user to login once the account is no longer a member
        EventBus.listen(Any::class.java)
            .filter { it is AccountEvent && it !is AccountEvent.Member }
            .compose(SchedulerProvider.applySchedulers())
            .doOnNext {
                postResult(
                    ActivityIntents.ActivityIntentBuilder(LoginV2Activity::class)
                        .requestCode(4096)
                )
            }
            .subscribe()
            .addTo(compositeDisposable)

        // This prefetch has no scheduler transform, so the result is stored with postValue, which
        // can be called from any thread.
        getOrderQuestionTypeUseCase.execute().subscribe({
            cachedTypes.postValue(it)
        }, {
            Timber.e(it)
        }).addTo(compositeDisposable)
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_CANCELED)
    fun onLoginFail(bundle: Bundle) {
        completeEvent.postValue(Unit)
    }

    override fun onQuestionTypeSelected(questionType: String) {
        // Set synchronously so that isSubmittable on the next line already sees the new type.
        selectedType.value = questionType
        confirmEnabled.postValue(isSubmittable())
    }
}
