/*
 * Decides what follows the close of a review-completion dialog, using a model restored from saved
 * state. onDialogClosed logs an analytics event chosen by the dialog type. It then either emits
 * the stored review intent through navigateEvent or posts an intent that reopens MainActivity on a
 * tab, and it always emits closeEvent last. start logs a popup-shown event for the two
 * normal-review types only. With no saved model, nothing is logged or navigated and the dialog
 * just closes.
 */
package com.norlanor.norvovia.ui.review_dialog

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import oe.OnViewCreated as OnStart
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.ui.review_dialog.model.ReviewDialogType
import pe.ActionEvent

class WriteReviewAfterDialogViewModel : FragmentViewModel() {
    /**
     * Seeded once, on first access, from the saved-state entry under this key; when that entry is
     * absent the value stays null.
     */
    private val savedDataHolder by lazy {
        MutableLiveData<WriteReviewAfterDialogUiModel>(savedStateHandle.get<WriteReviewAfterDialogUiModel>("com_norlanor_norvovia_review_after_dialog_data"))
    }

    val dataLiveData: LiveData<WriteReviewAfterDialogUiModel>
        get() = savedDataHolder

    val navigateEvent by lazy { ActionEvent<WriteReviewIntentModel>() }
    val closeEvent by lazy { ActionEvent<Unit>() }

    /**
     * Tracking runs before navigation, and close is emitted on both paths, so a missing model
     * still closes the dialog.
     */
    fun onDialogClosed() {
        val model = dataLiveData.value
        if (model != null) {
            trackCompletion(model)
            handleTabNavigation(model)
            emitClose()
        } else {
            emitClose()
        }
    }

    private fun handleTabNavigation(model: WriteReviewAfterDialogUiModel) {
        // Branches on the declaration order of the dialog types.
        when (model.type.ordinal) {
            0 -> navigateEvent.setValue(model.reviewIntentModel)

            // Ordinals 1 to 3 and any above 7 fall to else and navigate nowhere; ordinal 6 calls
            // goToTab(0, 1), putting tab 0 and sub-tab 1 into the intent, while ordinal 4 puts
            // only tab 2.
            4, 5 -> goToTab(2)

            6, 7 -> goToTab(0, 1)

            else -> Unit
        }
    }

    private fun trackCompletion(model: WriteReviewAfterDialogUiModel) {
        // Logs at most one event, and any type other than the five named here logs nothing.
        when (model.type) {
            ReviewDialogType.FAST_REVIEW -> {
                tracker().track(FAenums.DETAILED_REVIEW_WRITING_START) {
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_SIMPLE_REVIEW_COMPLETION_POPUP)
                }
            }

            ReviewDialogType.NORMAL_REVIEW,
            ReviewDialogType.NORMAL_REVIEW_ADD_PHOTO,
            -> {
                tracker().track(FAenums.REVIEW_COMPLETION_MESSAGE) {
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_KEEP_WRITING)
                }
            }

            ReviewDialogType.NORMAL_REVIEW_CLOSET_TAB,
            ReviewDialogType.NORMAL_REVIEW_CLOSET_TAB_ADD_PHOTO,
            -> {
                tracker().track(FAenums.CLOSET_MOVING) {
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_REVIEW_COMPLETION_POPUP)
                }
            }

            else -> Unit
        }
    }

    @OnStart
    fun start() {
        // Without a saved model the method returns before tracking anything.
        val type = dataLiveData.value?.type ?: return
        when (type) {
            ReviewDialogType.NORMAL_REVIEW,
            ReviewDialogType.NORMAL_REVIEW_ADD_PHOTO,
            -> {
                tracker().track(FAenums.REVIEW_COMPLETION_POPUP) {}
            }

            else -> return
        }
    }

    fun emitClose() {
        closeEvent.setValue(Unit)
    }

    private fun goToTab(tabPosition: Int, subTabPosition: Int? = null) {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and drops the
        // activities above it, instead of stacking a new instance.
        val builder = ActivityIntents.ActivityIntentBuilder(MainActivity::class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        builder.putIntentExtra("com_norlanor_norvovia_intent_tab_position", tabPosition)
        // A null sub-tab leaves that key out of the bundle entirely.
        if (subTabPosition != null) {
            builder.putIntentExtra("com_norlanor_norvovia_intent_sub_tab_position", subTabPosition)
        }
        builder.postEventWrapper()
    }

    // Puts a String or a number into the builder's extras; failures are ignored.
    private fun ActivityIntents.ActivityIntentBuilder.putIntentExtra(key: String, value: Any) {
        try {
            if (value is String) {
                bundle.putString(key, value)
            } else {
                // A Number of another size is narrowed with toInt; any other type fails the cast,
                // and the extra is left out.
                bundle.putInt(key, (value as Number).toInt())
            }
        } catch (e: Exception) {
        }
    }
}
