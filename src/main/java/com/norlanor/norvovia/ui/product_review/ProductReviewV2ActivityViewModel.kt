/*
 * Decides the review section and page title from the page model kept in the saved state. start
 * reads that model once, emits the mode through actionHolder, which the activity observes to place
 * a fragment, and publishes the matching title through stateLiveData. If the model is missing, or
 * has neither order nor crema, it posts the default error message and emits no mode or title.
 */
package com.norlanor.norvovia.ui.product_review

import androidx.lifecycle.LiveData
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.models.review.ReviewMorePageModel
import com.norlanor.norvovia.ui.product_review.ProductReviewV2Activity.ReviewMode
import oe.OnViewCreated as OnStart
import pe.ActionEvent
import pe.ObservableValue
import ye.ResourceManager
import com.norlanor.norvovia.R

class ProductReviewV2ActivityViewModel(private val resManager: ResourceManager) :
    ActivityViewModel() {

    val actionHolder by lazy { ActionEvent<ReviewMode>() }

    private val stateHolder by lazy { ObservableValue<String>("") }

    @OnStart
    fun start() {

        val data =
            savedStateHandle.get<ReviewMorePageModel>("com_norlanor_norvovia_review_more_page_data")
        if (data == null || (data.order == null && data.crema == null)) {
            postMessage(resManager.getString(R.string.error_default))
            return emitUnit()
        }

        // Crema takes precedence: a model with both order and crema set yields CREMA, and the
        // title below follows the same order.
        actionHolder.setValue(if (data.crema != null) ReviewMode.CREMA else if (data.order != null) ReviewMode.ORDER else {
            postMessage(resManager.getString(R.string.error_default))
            return emitUnit()
        })
        stateHolder.setValue(
            if (data.crema != null) resManager.getString(R.string.review_title_crema) else if (data.order != null)
                resManager.getString(R.string.review_title_order) else {
                postMessage(resManager.getString(R.string.error_default))
                return emitUnit()
            }
        )
    }

    /**
     * Read-only view of the title, which stays the empty string until start succeeds.
     */
    val stateLiveData: LiveData<String>
        get() = stateHolder
}
