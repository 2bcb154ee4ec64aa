package com.norlanor.norvovia.ui.product_review

import androidx.lifecycle.LiveData
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.models.review.ReviewMorePageModel
import com.norlanor.norvovia.ui.product_review.ProductReviewV2Activity.ReviewMode
import oe.OnViewCreated as OnStart
import pe.ActionEvent
import pe.ObservableValue
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes

class ProductReviewV2ActivityViewModel(private val resManager: ResourceManager) :
    ActivityViewModel() {

    val actionHolder by lazy { ActionEvent<ReviewMode>() }

    private val stateHolder by lazy { ObservableValue<String>("") }

    @OnStart
    fun start() {

        val data =
            requireSavedStateHandle().get<ReviewMorePageModel>("com_norlanor_norvovia_review_more_page_data")
        if (data == null || (data.orderReviewType == null && data.cremaReviewType == null)) {
            postMessage(resManager.getString(StringRes.error_default))
            return emitUnit()
        }

        actionHolder.o(if (data.cremaReviewType != null) ReviewMode.CREMA else if (data.orderReviewType != null) ReviewMode.ORDER else {
            postMessage(resManager.getString(StringRes.error_default))
            return emitUnit()
        })
        stateHolder.o(
            if (data.cremaReviewType != null) resManager.getString(StringRes.review_title_crema) else if (data.orderReviewType != null)
                resManager.getString(StringRes.review_title_order) else {
                postMessage(resManager.getString(StringRes.error_default))
                return emitUnit()
            }
        )
    }

    val stateLiveData: LiveData<String>
        get() = stateHolder
}
