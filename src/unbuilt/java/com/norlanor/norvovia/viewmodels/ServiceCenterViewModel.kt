/*
 * Serves a customer service screen by turning button actions into LiveData events for the view: a
 * link paired with a title string resource, a request to open the question flow, and a toast
 * request. loginState is filled from accountManager once the fragment is created.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norlanor.norvovia.base.ActivityViewModel
import core.AccountManager
import com.norlanor.norvovia.R.string as StringRes
import core.WebUrlProvider

class ServiceCenterViewModel(
    private val accountManager: AccountManager
) : ActivityViewModel() {

    // Events
    private val linkEventSource = MutableLiveData<Pair<String, Int>>()
    private val csEventSource = MutableLiveData<Unit>()
    private val toastEventSource = MutableLiveData<Unit>()

    // Data Holders
    val loginState = MutableLiveData<Boolean>()

    /**
     * Each pair holds the address to open and the string resource id for its title.
     */
    val linkEvent: LiveData<Pair<String, Int>> get() = linkEventSource
    val csEvent: LiveData<Unit> get() = csEventSource
    val toastEvent: LiveData<Unit> get() = toastEventSource

    fun openCsQuestion() {
        analyticsManager.logEvent(FAenums.POINT_VALUE_CS_CENTER, FirebaseActionEnum.CS_ORDER_QUESTION)
        csEventSource.m(Unit)
    }

    fun emitToast() {
        toastEventSource.m(Unit)
    }

    fun openKakaoChannel() {
        linkEventSource.m("https://pf.kakao.example/_channel" to StringRes.kakao_channel_title)
    }

    fun openHelpUrl() {
        linkEventSource.m(WebUrlProvider.helpUrl() to StringRes.help_title)
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()

        // Read once at creation, so later login changes are not reflected until onFragmentCreated
        // runs again.
        loginState.o(accountManager.isLoggedIn())
    }
}
