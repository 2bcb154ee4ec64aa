/*
 * Holds the state of an age and purpose input dialog. The intent model restored from saved state
 * decides which inputs the confirm button needs, and each setter recomputes that button's enabled
 * flag. onConfirm sends the input, then fetches an age sort, stores its query params and a
 * completion time in preferences, and fires the confirm event. Analytics events record completion
 * or dismissal. Until onScreenCreated sets the intent model, the setters only store their values,
 * and onConfirm sends nothing.
 */
package com.norlanor.norvovia.ui.main.popup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import bs.Logger
import ageinfo.UpdateAgeInfoInputUseCase
import com.norvovia.domain.usecase.home.GetChildHomeAgeSortUseCase
import com.norvovia.model.body.AgeInfoInputBody
import com.norvovia.model.enums.FAenums
import com.norvovia.presentation.models.main.MainAgeInputIntentModel
import com.norlanor.norvovia.base.FragmentViewModel
import ef.SchedulerProvider
import pe.ActionEvent
import pe.ObservableValue
import core.PrefManager
import io.reactivex.rxkotlin.addTo

class MainAgeInputRootDialogFragmentViewModel(
    private val prefManager: PrefManager,
    private val updateAgeInfoInputUseCase: UpdateAgeInfoInputUseCase,
    private val getChildHomeAgeSortUseCase: GetChildHomeAgeSortUseCase
) : FragmentViewModel() {


    private val intentLiveData by lazy { MutableLiveData<MainAgeInputIntentModel>() }
    private val confirmEvent by lazy { ActionEvent<Unit>() }
    private val confirmEnabled by lazy { ObservableValue(false) }

    val intentLabels get() = intentLiveData.map { it.title }
    val confirmEventLiveData get() = confirmEvent
    val confirmEnabledLiveData get() = confirmEnabled

    private var birthAge: Int = 0
    private var purposeType: AgeInfoInputBody.Type? = null
    private var onboardingFlow: Boolean = false

    /**
     * Recomputes the confirm flag from the current intent model, and leaves the flag unchanged
     * while no model is set. For InitInput, a birthAge of 30 against a purposeYear of 20 enables
     * it with no purpose chosen, while 20 against 30 needs a purpose. For Purpose, only a chosen
     * purpose counts.
     */
    private fun updateConfirmEnabled() {
        val intentModel = intentLiveData.value ?: return
        when (intentModel) {
            is MainAgeInputIntentModel.InitInput -> {
                confirmEnabled.value = birthAge > intentModel.purposeYear || purposeType != null
            }
            is MainAgeInputIntentModel.Purpose -> {
                confirmEnabled.value = this.purposeType != null
            }
        }
    }

    /**
     * Chooses the completion event by whether a purpose was chosen. With none it logs the birth
     * value; otherwise it logs whether the purpose is CHILDREN or another type.
     */
    private fun sendOnboardingCompleteEvent() {
        if (this.purposeType == null) {
            eventTracker.send(FAenums.BIRTH_ONBOARDING_COMPLETED) {
                put(FAenums.PARAM_COMPLETE, true)
                put(FAenums.PARAM_BIRTH, birthAge)
            }
        } else {
            eventTracker.send(FAenums.PURPOSE_45_ONBOARDING_COMPLETED) {
                put(FAenums.PARAM_COMPLETE, true)
                put(
                    FAenums.PARAM_CHILD,
                    if (purposeType == AgeInfoInputBody.Type.CHILDREN) "child" else "self"
                )
            }
        }
    }

    /**
     * InitInput takes the year from the birthAge stored here, while Purpose takes it from the
     * intent model. With no intent model it throws, and onConfirm's runCatching absorbs that, so
     * no request or analytics event is sent.
     */
    private fun buildAgeInfoBody(): AgeInfoInputBody {
        return when (val model = intentLiveData.value) {
            null -> throw IllegalArgumentException("Not Intent Data Settings")
            is MainAgeInputIntentModel.InitInput -> {
                AgeInfoInputBody(
                    birthYear = birthAge,
                    purpose = this.purposeType?.query
                )
            }
            is MainAgeInputIntentModel.Purpose -> {
                AgeInfoInputBody(
                    birthYear = model.birthYear,
                    purpose = this.purposeType?.query
                )
            }
        }
    }

    fun onConfirm() {
        Logger.log("onConfirm")
        runCatching {
            val body = buildAgeInfoBody()
            // The update must succeed before the age sort is fetched. Both run on the io
            // scheduler, and results are observed on the ui scheduler. confirmEvent fires on
            // failure as well as success, but preferences are written only on success.
            updateAgeInfoInputUseCase.execute(body)
                .flatMap { getChildHomeAgeSortUseCase.execute(null) }
                .subscribeOn(SchedulerProvider.Schedulers.io())
                .observeOn(SchedulerProvider.Schedulers.ui())
                .doOnError { confirmEvent.setValue(Unit) }
                .doOnSuccess {
                    prefManager.putString("user_age_query_params", it.autoQueryParams)
                    prefManager.putLong(
                        "age_input_v1_complete_time",
                        System.currentTimeMillis()
                    )
                    confirmEvent.setValue(Unit)
                }
                .subscribe({ }, { })
                .addTo(compositeDisposable)
            // These events are sent at once, before the request completes, and whatever its
            // outcome.
            analyticsManager.send(FAenums.AGE_REGISTER) {
                val intentModel = intentLiveData.value
                put(FAenums.PARAM_TEST_TYPE, intentModel?.type ?: "base")
            }
            sendOnboardingCompleteEvent()
        }
    }

    fun sendBirthCompleteEvent() {
        eventTracker.send(FAenums.BIRTH_45_ONBOARDING_COMPLETED) {
            put(FAenums.PARAM_COMPLETE, true)
            put(FAenums.PARAM_BIRTH, birthAge)
        }
    }

    /**
     * Dismissal events mark completion as false. onboardingFlow chooses between the 45 events,
     * which are split by purpose, and the plain birth event.
     */
    fun sendDismissEvent() {
        if (onboardingFlow) {
            if (purposeType == null) {
                eventTracker.send(FAenums.BIRTH_45_ONBOARDING_COMPLETED) {
                    put(FAenums.PARAM_COMPLETE, false)
                }
            } else {
                eventTracker.send(FAenums.PURPOSE_45_ONBOARDING_COMPLETED) {
                    put(FAenums.PARAM_COMPLETE, false)
                }
            }
        } else {
            eventTracker.send(FAenums.BIRTH_ONBOARDING_COMPLETED) {
                put(FAenums.PARAM_COMPLETE, false)
            }
        }
    }

    fun setOnboardingFlow(onboardingFlow: Boolean) {
        this.onboardingFlow = onboardingFlow
    }

    fun setBirthAge(age: Int) {
        this.birthAge = age
        updateConfirmEnabled()
    }

    fun setPurposeType(type: AgeInfoInputBody.Type?) {
        this.purposeType = type
        updateConfirmEnabled()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // Without a model under this key it returns before setting the intent model or marking the
        // dialog as shown.
        val model = savedStateHandle.get<MainAgeInputIntentModel>("a") ?: return
        intentLiveData.value = model
        prefManager.putBoolean("is_show_age_input", true)
    }

    fun onDismiss() {
        // Fires the same event as confirm, so observers handle closing and confirming alike.
        confirmEvent.setValue(Unit)
        sendDismissEvent()
    }
}
