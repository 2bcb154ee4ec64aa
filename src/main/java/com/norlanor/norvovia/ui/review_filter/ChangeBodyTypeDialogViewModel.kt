/*
 * Drives a dialog that collects a height and a weight and returns them as a pair. initSizes fills
 * the option lists, seeds both values and opens a selector for the first value still at zero. Each
 * selector reports back through onMemberSizeConfirm, which parses the unit-suffixed text and,
 * after a height, opens the weight selector while weight is still zero. onConfirmClick emits the
 * result only once both values are positive. The selectors hand out the option lists, so initSizes
 * must run before them.
 */
package com.norlanor.norvovia.ui.review_filter

import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog
import pe.ActionEvent
import pe.ObservableValue
import ye.ResourceManager
import com.norlanor.norvovia.R
import ie.GetMemberSizeRangeUseCase

class ChangeBodyTypeDialogViewModel(private val resManager: ResourceManager, private val getMemberSizeRangeUseCase: GetMemberSizeRangeUseCase) : FragmentViewModel(), MemberSizeSelectDialog.WriteReviewListener {

    val dismissEvent by lazy { ActionEvent<Unit>() }
    val resultEvent by lazy { ActionEvent<Pair<Int, Int>>() }
    val openDialogEvent by lazy { ActionEvent<SizeSelectModel>() }

    private val heightValue by lazy { ObservableValue(0) }
    private val weightValue by lazy { ObservableValue(0) }

    private val heightOptions by lazy { mutableListOf<Int>() }
    private val weightOptions by lazy { mutableListOf<Int>() }

    val heightLiveData get() = heightValue
    val weightLiveData get() = weightValue

    /**
     * Strips the unit before parsing: "170 cm" with unit "cm" finds the unit at index 4, keeps
     * "170 " and trims it to 170. Text without the unit is parsed whole, and empty or non-numeric
     * text gives null.
     */
    private fun parseSizeValue(
        unitOfSize: String,
        newValue: String,
    ): Int? {
        if (newValue.isEmpty()) return null
        val unitIndex = newValue.indexOf(unitOfSize)

        return if (unitIndex == -1) {
            newValue.toIntOrNull()
        } else {
            newValue.substring(0, unitIndex).trim().toIntOrNull()
        }
    }

    private fun loadSizeOptions() {
        heightOptions.addAll(getMemberSizeRangeUseCase.execute("키", true))
        weightOptions.addAll(getMemberSizeRangeUseCase.execute("체중", true))
    }

    fun onCloseClick() {
        dismissEvent.setValue(Unit)
    }

    fun onConfirmClick() {
        // Zero means unset, so both values must be above zero; the pair is height first, weight
        // second.
        if (heightLiveData.value!! > 0 && weightLiveData.value!! > 0) {
            resultEvent.setValue(heightLiveData.value!! to weightLiveData.value!!)
        } else {
            postMessage(resManager.getString(R.string.bodySizeRequiredMessage))
        }
    }

    fun showHeightSelector() {
        // The current value is shown in the same number-then-unit form that parseSizeValue later
        // strips.
        openDialogEvent.setValue(SizeSelectModel(
            MemberSizeSelectDialog.MemberSizeType.HEIGHT,
            resManager.getString(R.string.heightTitle),
            "${heightLiveData.value} cm",
            heightOptions
        ))
    }

    fun showWeightSelector() {
        openDialogEvent.setValue(SizeSelectModel(
            MemberSizeSelectDialog.MemberSizeType.WEIGHT,
            resManager.getString(R.string.weightTitle),
            "${weightLiveData.value} kg",
            weightOptions
        ))
    }

    fun initSizes(initialHeight: Int, initialWeight: Int) {
        loadSizeOptions()
        heightValue.value = initialHeight
        weightValue.value = initialWeight
        // Height is checked first, so at most one selector opens here; with (0, 0) only the height
        // selector opens, and the weight selector follows from onMemberSizeConfirm.
        when {
            initialHeight == 0 -> showHeightSelector()
            initialWeight == 0 -> showWeightSelector()
        }
    }

    override fun onMemberSizeConfirm(type: MemberSizeSelectDialog.MemberSizeType, value: String) {
        when (type) {
            MemberSizeSelectDialog.MemberSizeType.HEIGHT -> {
                // Unparseable text keeps the previous height, but the weight check still runs.
                parseSizeValue("cm", value)?.also { heightValue.value = it }
                if (weightLiveData.value == 0) showWeightSelector()
            }

            MemberSizeSelectDialog.MemberSizeType.WEIGHT -> parseSizeValue("kg", value)?.also { weightValue.value = it }
            else -> Unit
        }
    }

    /**
     * Dismissing a selector leaves both values unchanged.
     */
    override fun onDismiss() = Unit

    data class SizeSelectModel(val type: MemberSizeSelectDialog.MemberSizeType, val title: String, val currentValue: String, val list: List<Int>)
}
