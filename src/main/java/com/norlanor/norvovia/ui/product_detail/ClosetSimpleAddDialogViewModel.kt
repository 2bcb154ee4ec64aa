/*
 * Backs a bottom-sheet dialog that adds the current product to the user's closet. setProductDetail
 * must be called first with a non-null entity: it publishes the thumbnail to imageData and stores
 * the product that clickClosetAdd uses. For a valid account, clickClosetAdd posts the product id
 * and emits the result on closetUpdateEvent, or a resource-resolved message on errorEvent.
 * Otherwise it only fires closetAddedEvent. Every click also sends an analytics event tagged with
 * the login status.
 */
package com.norlanor.norvovia.ui.product_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uf.errorMessage
import closet.PostMyClosetUseProductIdUseCase
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BottomSheetViewModel
import pe.ActionEvent
import core.AccountManager
import ye.ResourceManager
import io.reactivex.rxkotlin.addTo
import ef.SchedulerProvider

class ClosetSimpleAddDialogViewModel(
    private val accountManager: AccountManager,
    private val resourceManager: ResourceManager,
    private val postMyClosetUseProductIdUseCase: PostMyClosetUseProductIdUseCase
) : BottomSheetViewModel() {
    /**
     * Set only through setProductDetail; while null, a logged-in click posts nothing but still
     * sends the analytics event.
     */
    private var productDetail: ProductDetailEntity? = null
    private val imageLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val imageData: LiveData<String?>
        get() = imageLiveData
    val closetUpdateEvent by lazy { ActionEvent<Any>() }
    val closetAddedEvent by lazy { ActionEvent<Any>() }
    val errorEvent by lazy { ActionEvent<Any>() }

    private fun sendClosetAddEvent() {
        // Called after either branch of clickClosetAdd, so the click is recorded whatever the
        // login state or request outcome.
        eventTracker.send(FAenums.CLOSET_SIMPLE_REGISTER_BUTTON_CLICK) {
            string(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_ITEM_DETAIL
            )
            param(
                FAenums.PARAM_LOGIN_STATUS,
                if (accountManager.isAccountValid()) "login" else "logout"
            )
        }
    }

    fun setProductDetail(it: ProductDetailEntity?) {
        // A null entity leaves both the stored product and the image unchanged, keeping any
        // earlier value.
        if (it == null) {
            return
        }
        imageLiveData.setValue(it.imageMainThumb)
        this.productDetail = it
    }

    fun clickClosetAdd() {
        if (accountManager.isAccountValid()) {
            productDetail?.run {
                // The subscription is added to compositeDisposable.
                postMyClosetUseProductIdUseCase(this.id)
                    .compose(SchedulerProvider.applySingleSchedulers())
                    .subscribe({ closet ->
                        closetUpdateEvent.setValue(closet)
                    }, { error ->
                        errorEvent.setValue(error.errorMessage(resourceManager))
                    })
                    .addTo(compositeDisposable)
            }
        } else {
            // Logged-out path: no request is made, and observers of closetAddedEvent receive Unit.
            emitClosetAdded()
        }
        sendClosetAddEvent()
    }

    private fun emitClosetAdded() {
        closetAddedEvent.setValue(Unit)
    }
}
