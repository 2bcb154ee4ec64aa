/*
 * Backs a bottom-sheet dialog: it exposes a title read from saved state, empty when absent, and
 * maps confirm and dismiss calls to Unit values on two ActionEvent holders.
 */
package com.norlanor.norvovia.ui.write_review

import androidx.lifecycle.LiveData
import com.norlanor.norvovia.base.BottomSheetViewModel
import pe.ActionEvent
import pe.ObservableValue

class WriteReviewMemberSizeSelectDialogViewModel : BottomSheetViewModel() {

    val dismissEvent by lazy { ActionEvent<Unit>() }
    val selectEvent by lazy { ActionEvent<Unit>() }

    private val intentTitle by lazy { ObservableValue(savedStateHandle.get<String>("com_norlanor_norvovia_intent_title") ?: "") }

    private fun getIntentTitleHolder(): ObservableValue<String> {
        return intentTitle
    }

    fun observeIntentTitle(): LiveData<String> {
        // Returned as LiveData, so callers can observe the title but cannot set it.
        return getIntentTitleHolder()
    }

    fun onConfirm() {
        selectEvent.setValue(Unit)
    }

    fun onDismiss() {
        dismissEvent.setValue(Unit)
    }


}
