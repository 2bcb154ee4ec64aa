/*
 * Backs the coupon box screen: it fills two tab titles, restores the selected tab from saved
 * state, and builds the count and page titles from localized format strings. Navigation goes out
 * through postResult to the basket, coupon registration or login screens. Login is launched with
 * request code 4096 when the account is logged out at creation and when a log-out event arrives.
 * The two annotated handlers match that code and split on the result code. The cart count is
 * requested only for logged-in accounts.
 */
package com.norlanor.norvovia.ui.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.i0_2
import androidx.lifecycle.MutableLiveData as u_2
import oe.ActivityResultHandler
import oe.OnCreatedToResumed
import basket.GetBasketCountUseCase
import bus.EventBus
import com.norvovia.model.enums.FAenums
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.base.ActivityIntents.ActivityIntentBuilder
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import pe.ObservableValue
import pe.ProductListAdapter
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider
import yo.a_2

class MyCouponActivityViewModel(
    private val accountManager: AccountManager,
    private val resManager: ResourceManager,
    private val getBasketCountUseCase: GetBasketCountUseCase
) : ActivityViewModel() {

    private val cartCount by lazy { ObservableValue(0) }
    private val couponCountSource by lazy { u_2<Int>() }

    private val pageSelection by lazy { ObservableValue(0) }

    val tabSelection by lazy { ObservableValue(0) }

    private val tabs by lazy { ProductListAdapter() }
    private val loginStateSource by lazy { u_2<Boolean>() }

    /**
     * The count handed to setCouponCount is substituted into the couponCountFormat string; for
     * example, 3 fills that format's placeholder with "3".
     */
    val countTitle: LiveData<String> = i0_2.a(couponCountSource) {
        String.format(resManager.getString(StringRes.couponCountFormat), it)
    }

    val pageTitle: LiveData<String> = i0_2.a(pageSelection) {
        String.format(resManager.getString(StringRes.pageTitleFormat), it)
    }

    fun getTabsSource(): ProductListAdapter = tabs

    fun getCartCountLive(): LiveData<Int> = cartCount

    fun getLoginState(): LiveData<Boolean> = loginStateSource

    fun openBasket() {
        // REORDER_TO_FRONT brings an existing basket activity forward rather than stacking a new
        // one, and the click is logged as VIEW_CART with the coupon box as its point.
        postResult(ActivityIntentBuilder(BasketV2Activity::class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        analyticsManager3.sendSimpleClickEvent(FAenums.VIEW_CART) {
            putString(
                FAenums.PARAM_POINT.value,
                FAenums.POINT_VALUE_COUPON_BOX.value
            )
        }
    }

    fun openCouponRegister() {
        postResult(ActivityIntentBuilder(CouponRegisterActivity::class))
    }

    fun setPageSelection(position: Int) {
        pageSelection.o(position)
    }

    fun setCouponCount(newCount: Int) {
        couponCountSource.o(newCount)
    }

    override fun onDirectCreated() {
        super.onDirectCreated()

        tabs.setItems(
            listOf(
                TabItem(resManager.getString(StringRes.firstTabTitle)),
                TabItem(resManager.getString(StringRes.secondTabTitle))
            )
        )
        // Falls back to tab 0 when the saved state holds no position, and tabSelection is touched
        // only when its current value differs.
        val selection = requireSavedStateHandle.c<Int?>("com_norlanor_norvovia_intent_tab_position") ?: 0
        if (tabSelection.f() != selection) tabSelection.o(selection)

        // Send the user back to login whenever a log-out event arrives
        val logOutDisposable = EventBus.observeLogOut()
            .k(SchedulerProvider.eventScheduler())
            .z {
                postResult(ActivityIntentBuilder(LoginV2Activity::class).forResult(4096))
            }.e0()
        a_2.a(logOutDisposable, compositeDisposable)

        // This check comes after the log-out subscription is set up, so a logged-out user is sent
        // to login right at creation, not only on a later event.
        if (!accountManager.isLoggedIn()) {
            postResult(ActivityIntentBuilder(LoginV2Activity::class).forResult(4096))
        }
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_CANCELED)
    fun onLoginFail(extra: Bundle) {
        // A cancelled login for request 4096 ends in emitUnit, while a successful one only records
        // true in loginStateSource.
        emitUnit()
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_OK)
    fun onLoginSuccess(extra: Bundle) {
        loginStateSource.o(true)
    }

    @OnCreatedToResumed
    fun reqCartCount() {
        // Runs on the created-to-resumed step named by its annotation, and makes no basket request
        // without a logged-in account.
        if (!accountManager.isLoggedIn())
            return
        val cartCountDisposable = getBasketCountUseCase()
            .c(SchedulerProvider.resultScheduler())
            .B({
                cartCount.o(it.toInt())
            }, {
                // failures leave the current count unchanged
            })
        a_2.a(cartCountDisposable, compositeDisposable)
    }

}
