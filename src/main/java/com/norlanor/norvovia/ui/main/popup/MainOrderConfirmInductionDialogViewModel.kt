/*
 * Exposes a confirm-purchase popup's display values as LiveData, all derived from one intent model
 * read from the saved state. It also turns dismiss and confirm taps into one-shot events. The
 * confirm path logs an analytics event before it fires confirmEvent.
 */
package com.norlanor.norvovia.ui.main.popup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BottomSheetViewModel
import com.norlanor.norvovia.models.main.OrderConfirmInductionIntentModel
import pe.ActionEvent

class MainOrderConfirmInductionDialogViewModel : BottomSheetViewModel() {

    val dismissEvent by lazy { ActionEvent<Unit>() }
    val confirmEvent by lazy { ActionEvent<Unit>() }

    private val intentData by lazy {
        MutableLiveData(loadIntentModel())
    }

    /**
     * Each read of this getter builds and returns a new mapped LiveData instance.
     */
    val title: LiveData<String>
        get() = intentData.map {
            it.imageUrl
        }

    val count: LiveData<Int>
        get() = intentData.map {
            it.productCount
        }

    /**
     * Counts the items beyond the first, e.g. productCount 3 gives "+2".
     */
    val extraCount: LiveData<String>
        get() = intentData.map {
            "+" + (it.productCount - 1)
        }

    private fun loadIntentModel(): OrderConfirmInductionIntentModel {
        // The cast throws if the key holds no value.
        return savedStateHandle.get<OrderConfirmInductionIntentModel>("com_norlanor_norvovia_order_confirm_induction_data") as OrderConfirmInductionIntentModel
    }

    fun onDismiss() {
        dismissEvent.value = Unit
    }

    fun onConfirm() {
        (tracker)
            .let { tracker ->
                tracker.send(FAenums.PURCHASE_DECISION_CLICK) {
                    param(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PURCHASE_DECISION_POPUP)
                }
            }
        confirmEvent.value = Unit
    }
}
