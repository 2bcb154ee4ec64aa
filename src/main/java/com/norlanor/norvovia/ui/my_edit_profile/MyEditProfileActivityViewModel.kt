/*
 * Backs a profile edit screen: it loads the member record together with the selectable value lists
 * for each size field, exposes display values derived from one mutable model, and writes that
 * model back on submit. onFragmentCreated runs start, which zips the member fetch with the range
 * lookups, caches the ranges in sizeRanges and publishes the model into memberData. The
 * show*Dialog methods read both to post a MyEditMemberSizeDialogModel event. The dialog answers
 * through onMemberSizeConfirm, which edits the model in place and re-emits it so every derived
 * LiveData recomputes. Clearance-code edits drive clearanceMatchState, and submitUpdate checks
 * that state and the check flag before sending.
 */
package com.norlanor.norvovia.ui.my_edit_profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.norvovia.model.body.MemberBody
import com.norvovia.model.entity.MemberV3Entity
import com.norvovia.model.ui.my_edit.MyEditProfileModel
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import ie.MemberSizeRangeUseCase

import java.text.ParseException
import java.util.regex.Matcher
import java.util.regex.Pattern

import io.reactivex.functions.BiFunction

import user.GetMemberInfoUseCase
import user.UpdateMemberInfoUseCase

import ye.ResourceManager
import com.norlanor.norvovia.R

import ef.SchedulerProvider

import bs.Logger

import util.ActivityLauncher

import pe.ActionEvent
import pe.ObservableValue

/**
 * Acts as the dialog's WriteReviewListener, so confirmed selections from MemberSizeSelectDialog
 * arrive in onMemberSizeConfirm.
 */
class MyEditProfileActivityViewModel(
    private val getMemberInfoUseCase: GetMemberInfoUseCase,
    private val updateMemberInfoUseCase: UpdateMemberInfoUseCase,
    private val getMemberSizeRangeUseCase: MemberSizeRangeUseCase,
    private val resManager: ResourceManager
) : ActivityViewModel() , MemberSizeSelectDialog.WriteReviewListener {


    /**
     * Pattern.matcher(...).matches() and Regex.matches both require the whole input to match, so
     * any characters after the twelve digits make a code fail.
     */
    private companion object {
        /**
         * P 또는 p 로 시작하는 13자리 (P + 숫자 12자리)
         */
        const val customClearancePattern = "^([pP])[0-9]{12}"
    }

    /**
     * The model is mutated in place, so observers see changes only after notifyMemberChanged
     * reassigns the value.
     */
    private val memberData = MutableLiveData<MyEditProfileModel>()

    /**
     * Keyed by the six labels that start writes; it stays empty until the load completes, and
     * dialogs then receive empty lists.
     */
    private val sizeRanges: MutableMap<String, List<String>> by lazy { mutableMapOf() }

    /**
     * Each of these custom getters builds a new mapped LiveData on every access; a null field maps
     * to an empty string or 0.
     */
    val birthYearText get() = memberData.map { it.birthYear?.toString() ?: "" }

    val bottomSizeText get() = memberData.map { it.bottomSize ?: "" }

    val heightValue get() = memberData.map { it.height ?: 0 }

    val customClearanceText get() = memberData.map { it.customClearanceCode ?: "" }

    val shoesSizeText get() = memberData.map { it.shoesSize ?: "" }

    val topSizeText get() = memberData.map { it.topSize ?: "" }

    val weightValue get() = memberData.map { it.weight ?: 0 }

    val birthYearDisplay get() = memberData.map {
        (it.birthYear?.let { year ->  "$year 년" }) ?: ""
    }

    /**
     * Null and non-positive heights both show the not-selected text, for example 0 gives that text
     * and 172 gives "172 cm".
     */
    val heightText get() = memberData.map {
        it.height?.let { height ->
            if (height > 0) "$height cm"
            else resManager.getString(R.string.size_not_selected)
        } ?: resManager.getString(R.string.size_not_selected)
    }

    /**
     * Same rule as heightText: 68 gives "68 kg", while null or 0 gives the not-selected text.
     */
    val weightText get() = memberData.map {
        it.weight?.let { weight ->
            if (weight > 0) "$weight kg"
            else resManager.getString(R.string.size_not_selected)
        } ?: resManager.getString(R.string.size_not_selected)
    }

    val sizeDialogEvent = ActionEvent<Unit>()

    val dismissEvent = ActionEvent<Unit>()

    val toastEvent = ActionEvent<String?>()

    data class MyEditMemberSizeDialogModel (
        val type: MemberSizeSelectDialog.MemberSizeType,
        val currentValue: String?,
        val title: String,
        val list: List<String>,
    )

    val memberSizeDialogEvent = ActionEvent<MyEditMemberSizeDialogModel>()

    /**
     * Starts at -1, becomes 1 when the last non-empty text matched the pattern and 0 when it did
     * not; validateMember accepts a stored code only in state 1.
     */
    val clearanceMatchState = ObservableValue(-1)

    /**
     * The private mutable flag is exposed read-only as customClearanceChecked; the load sets it to
     * true when the member already has a code.
     */
    private val customClearanceCheckedState = ObservableValue<Boolean>(false)

    val customClearanceChecked: LiveData<Boolean>
        get() = customClearanceCheckedState

    @Throws(ParseException::class)
    override fun onFragmentCreated() {
        super.onFragmentCreated()
        start()
    }

    private fun start() {
        // zip subscribes to both sources on IO threads and emits once both succeed; a failed
        // member fetch ends in the error toast and leaves memberData unset, so submitUpdate
        // returns early and dialogs use their defaults.
        Single.zip(
            getMemberInfoUseCase
                .execute()
                .subscribeOn(SchedulerProvider.io()),
            Single.create<Map<String,List<String>>> {
                // An exception from any lookup is replaced by an empty map, so a range failure
                // never fails the zip.
                try {
                    val rangeMap = LinkedHashMap<String, List<String>>()
                    rangeMap["키"] = getMemberSizeRangeUseCase.get("키")
                    rangeMap["체중"] = getMemberSizeRangeUseCase.get("체중")
                    rangeMap["상의"] = getMemberSizeRangeUseCase.get("상의")
                    rangeMap["하의"] = getMemberSizeRangeUseCase.get("하의")
                    rangeMap["신발"] =
                        getMemberSizeRangeUseCase.get("신발")
                    rangeMap["출생년도"] =
                        getMemberSizeRangeUseCase.get("출생년도")

                    it.onSuccess(rangeMap)
                } catch (e: Exception) {
                    it.onSuccess(mapOf())
                }
            }.subscribeOn(Schedulers.io()),
            BiFunction { member: MemberV3Entity, rangeMap: Map<String, List<String>> ->
                sizeRanges.putAll(rangeMap)
                member
            }
        )
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess { entity ->
                memberData.value = MyEditProfileModel(entity)
                if (!entity.customClearanceCode.isNullOrEmpty()) {
                    customClearanceCheckedState.value = true
                }
            }
            .subscribe({}, { toastEvent.value = ActivityLauncher.errorMessage(it) })
            .also { compositeDisposable::add.invoke(it) }
    }

    fun toggleCustomClearanceChecked(){
        // A null value counts as unchecked, so toggling from null sets true.
        customClearanceCheckedState.value = customClearanceChecked.value != true }

    fun showSizeDialog() {
        sizeDialogEvent.value = Unit
    }

    fun onCustomClearanceChanged(text: String) {
        // Empty text clears the stored code and returns early; the match state keeps its previous value.
        if(text.isEmpty()) {
            memberData.value?.customClearanceCode = ""
            return
        }
        // For example "P123456789012" sets state 1, while "P12345" sets 0; the text is stored
        // either way, so validation can reject it later.
        val pattern: Pattern = Pattern.compile(customClearancePattern)
        val matcher: Matcher = pattern.matcher(text)

        if (matcher.matches()) {
            clearanceMatchState.value = 1
        } else {
            clearanceMatchState.value = 0
        }
        memberData.value?.customClearanceCode = text

        // Reassigning memberData refreshes derived values such as customClearanceText.
        notifyMemberChanged()
    }

    fun submitUpdate() {
        // Nothing is sent before the load has produced a model or when validation fails;
        // validation posts its own toast.
        val memberModel = memberData.value ?: return
        if (!validateMember(memberModel)) return

        // doOnError posts the toast after observeOn, so it runs on the UI thread, and the empty
        // error handler in subscribe keeps the error from reaching RxJava's global handler.
        Logger.d("UpdateBody $memberModel")
        // doFinally signals completion on both success and error, and loading is hidden on both as
        // well.
        updateMemberInfoUseCase.execute(MemberBody.InfoBody(memberModel))
            .doOnSubscribe { showLoading() }
            .doFinally { notifyUpdateComplete() }
            .observeOn(SchedulerProvider.ui())
            .doOnEvent { _, _ -> hideLoading() }
            .doOnError { toastEvent.value = ActivityLauncher.errorMessage(it) }
            .subscribe({}, {})
            .also(compositeDisposable::add)
    }

    /**
     * Validates the custom clearance code of the member
     */
    private fun validateMember(member: MyEditProfileModel): Boolean {
        val clearance = member.customClearanceCode
        // A code is optional, so a null or empty one passes without checks.
        if (clearance.isNullOrEmpty()) return true

        // A stored code passes only in state 1 when the check flag is not false; states 0 and -1
        // both post the invalid-code toast.
        if (clearanceMatchState.value == 1) {
            if (!Regex(customClearancePattern).matches(clearance)) {
                toastEvent.value = resManager.getString(R.string.custom_clearance_code_invalid)
                return false
            }

            // Only an explicit false blocks here; a null flag passes.
            if (customClearanceChecked.value == false) {
                toastEvent.value = resManager.getString(R.string.custom_clearance_check_required)
                return false
            }
        } else {
            toastEvent.value = resManager.getString(R.string.custom_clearance_code_invalid)
            return false
        }

        return true
    }

    /**
     * 값에 아무런 변동이 없어도 memberData 에 대한 subscribe 를 다시 실행시킨다.
     */
    private fun notifyMemberChanged(){
        // LiveData notifies observers on every setValue, even with the same reference, and this is
        // what makes in-place edits visible.
        memberData.value = memberData.value
    }

    private fun notifyUpdateComplete(){
        emitUnit()
    }

    fun showBirthYearDialog() {
        // Uses the stored birth year as the current value, or "2000" when none is set.
        MyEditMemberSizeDialogModel(
            MemberSizeSelectDialog.MemberSizeType.BIRTH_YEAR,
            memberData.value?.birthYear?.toString() ?: "2000",
            resManager.getString(R.string.birth_year_dialog_title),
            sizeRanges["출생년도"] ?: emptyList()
        ).also { memberSizeDialogEvent.value = it }
    }

    fun showBottomSizeDialog(){
        MyEditMemberSizeDialogModel(
            MemberSizeSelectDialog.MemberSizeType.BOTTOM,
            if(memberData.value?.bottomSize.isNullOrEmpty()) "30" else memberData.value?.bottomSize.toString(),
            resManager.getString(R.string.bottom_size_dialog_title),
            sizeRanges["하의"] ?: emptyList()
        ).also { memberSizeDialogEvent.value = it }
    }

    fun showHeightDialog(){
        MyEditMemberSizeDialogModel(
            MemberSizeSelectDialog.MemberSizeType.HEIGHT,
            memberData.value?.height?.let { "$it cm"} ?:  "175 cm",
            resManager.getString(R.string.height_dialog_title),
            sizeRanges["키"] ?: emptyList()
        ).also { memberSizeDialogEvent.value = it }
    }

    fun showShoesSizeDialog(){
        MyEditMemberSizeDialogModel(
            MemberSizeSelectDialog.MemberSizeType.SHOES,
            if(memberData.value?.shoesSize.isNullOrEmpty()) "265" else memberData.value?.shoesSize.toString(),
            resManager.getString(R.string.shoes_size_dialog_title),
            sizeRanges["신발"] ?: emptyList()
        ).also { memberSizeDialogEvent.value = it }
    }

    fun showTopSizeDialog(){
        MyEditMemberSizeDialogModel(
            MemberSizeSelectDialog.MemberSizeType.TOP,
            if(memberData.value?.topSize.isNullOrEmpty()) "100" else memberData.value?.topSize.toString(),
            resManager.getString(R.string.top_size_dialog_title),
            sizeRanges["상의"] ?: emptyList()
        ).also { memberSizeDialogEvent.value = it }
    }

    fun showWeightDialog(){
        MyEditMemberSizeDialogModel(
            MemberSizeSelectDialog.MemberSizeType.WEIGHT,
            memberData.value?.weight?.let { "$it kg"} ?:  "68 kg",
            resManager.getString(R.string.weight_dialog_title),
            sizeRanges["체중"] ?: emptyList()
        ).also { memberSizeDialogEvent.value = it }
    }

    fun dismissSizeDialog() {
        dismissEvent.value = Unit
    }

    override fun onDismiss() {}

    override fun onMemberSizeConfirm(type: MemberSizeSelectDialog.MemberSizeType, value: String) {
        Logger.d("onMemberSizeConfirm $type $value")
        // For example "170 cm" becomes "170", while the not-selected label becomes null, which
        // clears the field.
        val size = extractSizeValue(value)

        // Without a loaded model, the selection is dropped after re-emitting the current value.
        val member = memberData.value ?: let {
            notifyMemberChanged()
            return
        }

        when(type){
            // Height, weight and birth year go through toIntOrNull, so a non-numeric token stores
            // null; the other sizes keep the text token as it is.
            MemberSizeSelectDialog.MemberSizeType.HEIGHT -> member.height = size?.toIntOrNull()
            MemberSizeSelectDialog.MemberSizeType.WEIGHT -> member.weight = size?.toIntOrNull()
            MemberSizeSelectDialog.MemberSizeType.TOP -> member.topSize = size
            MemberSizeSelectDialog.MemberSizeType.BOTTOM -> member.bottomSize = size
            MemberSizeSelectDialog.MemberSizeType.SHOES -> member.shoesSize = size
            MemberSizeSelectDialog.MemberSizeType.BIRTH_YEAR -> member.birthYear = size?.toIntOrNull()
            else -> {}
        }
        // Reassigning the model lets every derived display LiveData pick up the change.
        notifyMemberChanged()
    }

    /**
     * "선택안함" -> null, "170 cm" -> "170"
     */
    private fun extractSizeValue(value: String): String? =
        if (value == "선택안함") null else value.split(" ").getOrNull(0)


}
