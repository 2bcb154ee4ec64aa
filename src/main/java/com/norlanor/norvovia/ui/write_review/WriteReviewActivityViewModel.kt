/*
 * Holds the review data for the write-review screen and turns it into a page title and a tracking
 * event. start() checks the data: when it is missing, it posts an error message and calls
 * emitUnit; otherwise it logs the data and tracks a review-begin event. saveAfterDialogData stores
 * a result code and the dialog data in saved state, then notifies AfterDialogEvents.
 */
package com.norlanor.norvovia.ui.write_review

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import bs.Logger
import com.google.common.collect.ImmutableMap
import com.norvovia.model.enums.ChannelTalkEnums
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.models.write_review.WriteReviewAfterDialogUiModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import df.AfterDialogEvents
import df.ReviewAfterDialogEvent
import ff.ChannelTalkManager
import oe.OnViewCreated as Keep
import ye.ResourceManager
import com.norlanor.norvovia.R

class WriteReviewActivityViewModel(
        private val resManager: ResourceManager,
        private val channelTalkManager: ChannelTalkManager
) : ActivityViewModel() {

    /**
     * Lazy, so savedStateHandle is read on first access; the value is null when the key is absent.
     */
    val reviewData: MutableLiveData<WriteReviewIntentModel> by lazy {
        MutableLiveData(savedStateHandle.get("com_norlanor_norvovia_write_review_data"))
    }

    @Keep
    fun start() {
        val data = reviewData.value
        if (data == null) {
            postMessage(resManager.getString(R.string.error_invalid_review_data))
            emitUnit()
            return
        }
        Logger.d("IntentData $data")

        // A null orderProductNum is sent as an empty string because Guava's ImmutableMap.of
        // rejects null values.
        ChannelTalkEnums.PRODUCT_REVIEW_BEGIN.value.also { key ->
            channelTalkManager.trackEvent(key, ImmutableMap.of(
                    "id", data.orderProductNum ?: "",
                    "name", data.productName
            ))
        }

    }

    // A new mapped LiveData on each access
    val titleLiveData: LiveData<String>
        get() = reviewData.map { it.pageType.title }

    /**
     * Both values are put in saved state before AfterDialogEvents is notified.
     */
    fun saveAfterDialogData(data: WriteReviewAfterDialogUiModel) {
        putSavedState("res_code", Activity.RESULT_OK)
        putSavedState("com_norlanor_norvovia_review_after_dialog_data", data)
        AfterDialogEvents.onChanged(ReviewAfterDialogEvent)
    }
}
