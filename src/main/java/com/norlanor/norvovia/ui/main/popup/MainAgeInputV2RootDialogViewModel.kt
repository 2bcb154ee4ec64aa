/*
 * Drives a two-step onboarding dialog. Step 0 collects an age or a purpose type and uploads them;
 * step 1 collects style ids and stores them locally. The intent model is read from saved state in
 * onScreenCreated, and it decides how the upload body is built and what enables the next button,
 * so it must be present before clicks are handled. onNextClicked routes through proceed by the
 * current step: a successful upload fires finishEvent and moves to step 1, while the style step
 * saves the ids, fires recommendEvent and dismisses after a pause. Analytics events are sent on
 * completion and on dismissal, chosen by step, purpose mode and selected type.
 */
package com.norlanor.norvovia.ui.main.popup

import ageinfo.UpdateAgeInfoInputUseCase
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.norvovia.domain.usecase.home.GetChildHomeAgeSortUseCase
import com.norvovia.model.body.AgeInfoInputBody
import com.norvovia.model.entity.remote.RemotePopupTitleEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.presentation.models.main.MainAgeInputIntentModel
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.R
import core.PrefManager
import ye.ResourceManager
import java.io.IOException
import kotlinx.coroutines.launch
import pe.ActionEvent
import pe.ObservableValue
import bs.Logger
import onboarding.GetOnboardingPopupTitleUseCase
import ef.SchedulerProvider as Schedulers

class MainAgeInputV2RootDialogViewModel(
    private val prefManager: PrefManager,
    private val resourceManager: ResourceManager,
    private val updateAgeInfoInputUseCase: UpdateAgeInfoInputUseCase,
    private val getChildHomeAgeSortUseCase: GetChildHomeAgeSortUseCase,
    private val getOnboardingPopupTitleUseCase: GetOnboardingPopupTitleUseCase,
) : FragmentViewModel() {
    /**
     * Set once in onScreenCreated; while it is empty, updateNextState does nothing and
     * buildAgeInfoBody throws.
     */
    private val intentData by lazy { MutableLiveData<MainAgeInputIntentModel>() }
    private var selectedAge = 0
    private var isPurposeMode = false
    private var selectedType: AgeInfoInputBody.Type? = null

    val dismissEvent by lazy { ActionEvent<Unit>() }
    val finishEvent by lazy { ActionEvent<Unit>() }
    val recommendEvent by lazy { ActionEvent<Unit>() }
    val titleText by lazy { ObservableValue<CharSequence>("") }

    /**
     * Filled by toggleStyle; being a set, it never holds duplicate ids, and selectedCount mirrors
     * its size through updateSelectedCount.
     */
    private val selectedIds = mutableSetOf<String>()
    private var selectedCount: Int = 0

    private val nextEnabledState by lazy { ObservableValue(false) }
    /**
     * Selection-progress level: 1 after an age is chosen or when the style count returns to zero,
     * 2 once at least one style is selected.
     */
    private val stepState by lazy { ObservableValue(0) }
    private val currentStep by lazy { ObservableValue(0) }
    private val selectedCountText by lazy { ObservableValue("") }

    val pageState: ObservableValue<Int> get() = stepState
    val step: ObservableValue<Int> get() = currentStep
    val selectedCountLive: LiveData<String> get() = selectedCountText
    val nextEnabled: LiveData<Boolean> get() = nextEnabledState

    /**
     * True for levels 1 and 2; canProceed below is true only at level 2.
     */
    val hasSelection: LiveData<Boolean> = pageState.map { it >= 1 }

    val canProceed: LiveData<Boolean> = pageState.map { it >= 2 }

    /**
     * Only step 1 switches to the style texts; any other value, including the initial 0, uses the
     * age-input strings.
     */
    val dialogTitle: LiveData<String> = step.map {
        when (it) {
            1 -> resourceManager.getString(R.string.style_select_title)
            else -> resourceManager.getString(R.string.age_input_title)
        }
    }

    val buttonLabel: LiveData<String> = step.map {
        when (it) {
            1 -> resourceManager.getString(R.string.style_select_button)
            else -> resourceManager.getString(R.string.age_input_button)
        }
    }

    /**
     * Colors the first occurrence of the highlight text inside the title, e.g. title "Find your
     * style" with highlight "style" gives start 10 and a span from 10 to 15. An empty, absent or
     * unmatched highlight leaves the title plain.
     */
    private fun highlightTitle(entity: RemotePopupTitleEntity): CharSequence {
        val spannable = SpannableStringBuilder()
        spannable.append(entity.title)

        val targetText = entity.highlight?.title
        // A missing or malformed remote color falls back to the default highlight color
        val color = try {
            Color.parseColor(entity.highlight?.color)
        } catch (e: Exception) {
            resourceManager.getColor(R.color.title_highlight)
        }
        if (!targetText.isNullOrEmpty()) {
            val start = entity.title.indexOf(targetText)
            if (start != -1) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    start + targetText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    private fun buildAgeInfoBody(): AgeInfoInputBody {
        // InitInput sends the age the user picked, while Purpose sends the birthYear carried by
        // the intent; both send the chosen type's query, or null when no type is set.
        return when (val intentModel = intentData.value ?: throw IllegalArgumentException("Not Intent Data Settings")) {
            is MainAgeInputIntentModel.InitInput -> {
                AgeInfoInputBody(
                    selectedAge,
                    selectedType?.query,
                )
            }

            is MainAgeInputIntentModel.Purpose -> {
                AgeInfoInputBody(
                    intentModel.birthYear,
                    selectedType?.query,
                )
            }
        }
    }

    /**
     * On the style step, next needs more than two styles, so three selections enable it and two do
     * not. On the age step, InitInput enables it when the age exceeds purposeYear or a type is
     * chosen, and Purpose requires a type.
     */
    private fun updateNextState() {
        val intentModel = intentData.value ?: return
        if (step.get() > 0) {
            nextEnabledState.setValue(selectedCount > 2)
            return
        }
        when (intentModel) {
            is MainAgeInputIntentModel.InitInput -> {
                nextEnabledState.setValue(selectedAge > intentModel.purposeYear || selectedType != null)
            }

            is MainAgeInputIntentModel.Purpose -> {
                nextEnabledState.setValue(selectedType != null)
            }
        }
    }

    private fun proceed() {
        // Step 0 uploads the age; step 1 saves styles inside viewModelScope. Any other step value
        // does nothing.
        when (step.value) {
            0 -> updateAgeInfo()
            1 -> viewModelScope.launch {
                saveSelectedStyles()
                recommendEvent.setValue(Unit)
                // Keeps the dialog open for 1.5 seconds after recommendEvent before dismissEvent
                // closes it.
                kotlinx.coroutines.delay(1500L)
                dismissEvent.setValue(Unit)
                Logger.d("saved selected style] ${prefManager.getList("onboarding_style_select_ids", String::class.java)}")
            }
        }
    }

    private fun resetSelectionText() {
        when (step.value) {
            1 -> updateSelectedCount(0)
            else -> selectedCountText.setValue("")
        }
    }

    /**
     * Runs only after a successful upload. currentStep is set to 1 before resetSelectionText, so
     * that call takes the step 1 branch, writes the zero-count text and sets the progress level
     * back to 1.
     */
    private fun resetState() {
        finishEvent.setValue(Unit)
        currentStep.setValue(1)
        nextEnabledState.setValue(false)
        resetSelectionText()
    }

    /**
     * Stores the ids and the completion time under fixed preference keys, then reports them.
     */
    private fun saveSelectedStyles() {
        prefManager.putList(
            "onboarding_style_select_ids",
            selectedIds.toList()
        )
        prefManager.putLong(
            "onboarding_coordi_recommend_complete_time",
            System.currentTimeMillis()
        )

        trackRecommendCompleted(selectedIds.toList())
    }

    private fun trackBirth45Skipped() {
        tracker().send(FAenums.BIRTH_45_ONBOARDING_COMPLETED) {
            put(FAenums.PARAM_COMPLETE, false)
        }
    }

    private fun trackPurpose45Skipped() {
        tracker().send(FAenums.PURPOSE_45_ONBOARDING_COMPLETED) {
            put(FAenums.PARAM_COMPLETE, false)
        }
    }

    private fun trackBirthSkipped() {
        tracker().send(FAenums.BIRTH_ONBOARDING_COMPLETED) {
            put(FAenums.PARAM_COMPLETE, false)
        }
    }

    /**
     * Without a type, it reports the birth event with the age; with a type, it reports the purpose
     * event marked "child" for CHILDREN and "self" otherwise.
     */
    private fun trackOnboardingCompleted() {
        if (selectedType == null) {
            tracker().send(FAenums.BIRTH_ONBOARDING_COMPLETED) {
                put(FAenums.PARAM_COMPLETE, true)
                put(FAenums.PARAM_BIRTH, selectedAge)
            }
        } else {
            tracker().send(FAenums.PURPOSE_45_ONBOARDING_COMPLETED) {
                put(FAenums.PARAM_COMPLETE, true)
                put(
                    FAenums.PARAM_CHILD,
                    if (selectedType == AgeInfoInputBody.Type.CHILDREN) "child" else "self"
                )
            }
        }
    }

    private fun trackRecommendSkipped() {
        tracker().send(FAenums.REC_ONBOARDING_COMPLETED) {
            put(FAenums.PARAM_COMPLETE, false)
        }
    }

    private fun trackRecommendCompleted(ids: List<String>) {
        tracker().send(FAenums.REC_ONBOARDING_COMPLETED) {
            put(FAenums.PARAM_COMPLETE, true)
            put(FAenums.PARAM_COORDI_ID, ids.toString())
            put(FAenums.PARAM_COUNT, ids.size)
        }
    }

    /**
     * Formats the count into the string resource, re-evaluates the next button, then sets the
     * progress level to 2 for any selection and to 1 for none.
     */
    private fun updateSelectedCount(count: Int) {
        selectedCount = count
        selectedCountText.setValue(
            String.format(
                resourceManager.getString(R.string.selected_style_count_format),
                count
            )
        )
        updateNextState()
        if (count > 0) {
            stepState.setValue(2)
        } else {
            stepState.setValue(1)
        }
    }

    /**
     * Uploads the body, then fetches the home age sort, storing its autoQueryParams before
     * advancing. Errors only hide loading and are swallowed by the empty handler, so the step
     * stays at 0. Completion is tracked right after subscribing, without waiting for the result.
     */
    private fun updateAgeInfo() {
        val body = buildAgeInfoBody()
        val disposable = updateAgeInfoInputUseCase
            .execute(body)
            .doOnSubscribe { showLoading() }
            .flatMap { getChildHomeAgeSortUseCase.execute(null) }
            .compose(Schedulers.applySchedulers())
            .doOnError { hideLoading() }
            .doOnSuccess {
                prefManager.putString(
                    "user_age_query_params", it.autoQueryParams
                )
                hideLoading()
                resetState()
            }
            .subscribe({ }, { })
        compositeDisposable.add(disposable)

        trackOnboardingCompleted()
    }

    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        // Without saved intent data, it returns early: the title is not loaded and the shown flag
        // is not written.
        val intentModel =
            savedStateHandle.get<MainAgeInputIntentModel>("intent_data_age_input_v2") ?: return
        intentData.setValue(intentModel)

        val disposable = getOnboardingPopupTitleUseCase.execute()
            .map(::highlightTitle)
            .compose(Schedulers.applySchedulers())
            .doOnSuccess { titleText.setValue(it) }
            .subscribe({ }, { })

        compositeDisposable.add(disposable)
        // Marks the popup as shown once the screen has its intent data.
        prefManager.putBoolean("is_show_onboarding_coordi_recommend_popup", true)
    }

    fun onNextClicked() {
        proceed()
    }

    fun trackBirth45Completed() {
        tracker().send(FAenums.BIRTH_45_ONBOARDING_COMPLETED) {
            put(FAenums.PARAM_COMPLETE, true)
            put(FAenums.PARAM_BIRTH, selectedAge)
        }
    }

    fun trackDismissed() {
        // The style step reports a skipped recommendation. On the age step, purpose mode reports
        // the 45 birth or purpose skip depending on whether a type is set, and other modes report
        // a birth skip.
        if (step.get() > 0) {
            trackRecommendSkipped()
        } else {
            if (isPurposeMode) {
                if (selectedType == null) {
                    trackBirth45Skipped()
                } else {
                    trackPurpose45Skipped()
                }
            } else {
                trackBirthSkipped()
            }
        }
    }

    fun setPurposeMode(isPurposeMode: Boolean) {
        this.isPurposeMode = isPurposeMode
    }

    fun setSelectedType(type: AgeInfoInputBody.Type?) {
        selectedType = type
        updateNextState()
    }

    /**
     * Tapping the same id twice removes it again and restores the earlier count.
     */
    fun toggleStyle(id: String) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }
        updateSelectedCount(selectedIds.size)
    }

    /**
     * Any age, even one that leaves next disabled, raises the progress level to 1.
     */
    fun setSelectedAge(age: Int) {
        selectedAge = age
        updateNextState()
        stepState.setValue(1)
    }

    fun onDismiss() {
        // The dismissal is reported using the step and selection state at the moment of dismissal.
        dismissEvent.setValue(Unit)
        trackDismissed()
    }
}
