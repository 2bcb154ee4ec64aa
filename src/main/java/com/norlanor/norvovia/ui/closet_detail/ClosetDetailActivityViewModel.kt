/*
 * Backs the closet detail screen. It opens the basket and search screens through postResult with
 * reorder-to-front flags, sending matching events to two analytics managers, and it writes result
 * values into saved state. It also keeps a basket count for the UI, fetched on the
 * created-to-resumed transition only for logged-in users, while logged-out users get zero. The
 * selected closet model and tab position are read from savedStateHandle under the same keys the
 * activity passes to its fragment.
 */
package com.norlanor.norvovia.ui.closet_detail

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import oe.OnCreatedToResumed
import com.google.gson.Gson
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.models.closet.SelectClosetModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity as BasketV2Activity
import pe.ObservableValue
import ef.SchedulerProvider
import core.AccountManager
import basket.GetBasketCountUseCase
import io.reactivex.rxkotlin.addTo

class ClosetDetailActivityViewModel(
    private val accountManager: AccountManager,
    private val getBasketCountUseCase: GetBasketCountUseCase
) : ActivityViewModel() {

    /**
     * Starts at 0 and is exposed read-only through basketCountLiveData; only reqCartCount writes
     * it.
     */
    private val basketCount: ObservableValue<Int> by lazy { ObservableValue(0) }
    val basketCountLiveData: LiveData<Int> get() = basketCount

    private fun trackViewCartEvents() {
        analyticsManager3.send(FAenums.VIEW_CART) {
            setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_COORDI_MORE)
        }
        amplitudeManager.send(FAenums.CART_CLICK) {
            addParam(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_CLOSET_COORDI_MORE
            )
        }
    }

    private fun trackSearchEvents() {
        analyticsManager3.send(FAenums.SEARCH_CLICK) {
            setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_COORDI_MORE)
        }
        amplitudeManager.send(FAenums.SEARCH_BAR_CLICK) {
            addParam(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_CLOSET_COORDI_MORE
            )
        }
    }

    /**
     * BasketV2Activity here is an import alias for BasketActivity from view_pay, not the ui.basket
     * class. Reorder-to-front brings an existing instance forward instead of stacking a new one.
     */
    fun openBasket() {
        postResult(ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        trackViewCartEvents()
    }

    fun openSearch() {
        postResult(ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        trackSearchEvents()
    }

    /**
     * Sets res_code to RESULT_OK and stores the whole list as one JSON string, so its elements
     * must be serializable by Gson; an empty list is stored as "[]".
     */
    fun saveChangeColorList(changeColorList: List<*>) {
        putSavedState("res_code", Activity.RESULT_OK)
        val gsonString = Gson().toJson(changeColorList)
        putSavedState("com_norlanor_norvovia_closet_coordi_more_chnage_color", gsonString)
    }

    /**
     * Writes the same res_code key that saveChangeColorList sets, so whichever of the two runs
     * last decides the stored code.
     */
    fun markResultOk() {
        putSavedState("res_code", 4112)
    }


    /**
     * Annotated to run on the created-to-resumed transition. Fetch errors are dropped, so the
     * count keeps its last value.
     */
    @OnCreatedToResumed
    fun reqCartCount() {
        if (accountManager.isLoggedIn()) {
            val disposable = getBasketCountUseCase.execute()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    basketCount.value = it
                }, {
                    // ignore
                })
            // Tied to compositeDisposable, so a pending request is disposed together with the view
            // model's other subscriptions.
            disposable.addTo(compositeDisposable)
        } else {
            // Logged-out users see zero, and no request is made.
            basketCount.value = 0
        }
    }

    fun getSelectedClosetModel(): SelectClosetModel? {
        return savedStateHandle.get("com_norlanor_norvovia_select_closet_model") as SelectClosetModel?
    }

    fun getMoreTabPosition(): Int {
        // A missing key falls back to tab 0.
        return (savedStateHandle.get("com_norlanor_norvovia_closet_more_tab_pos") as Int?) ?: 0
    }

}
