/*
 * Drives an email login form: it keeps the typed email and password and enables login only when
 * both are non-empty. On a login request it runs the login use case on the io scheduler. On
 * success it tracks the login, updates CRM push data and emits a signal; on failure it posts the
 * error message. Sign-up navigation goes out as a screen-type and bundle pair, while find-email
 * and reset-password open through activity intent builders.
 */
package com.norlanor.norvovia.ui.account.fragment

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import crm.UpdateCrmPushDataUseCase
import cd.PostEmailLoginUseCase
import com.norvovia.model.body.SignInEmailBody
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.activities.FindEmailVerifyPhoneActivity
import com.norlanor.norvovia.ui.activities.ResetPasswordActivity
import ef.SchedulerProvider
import ff.AirBridgeManager
import ff.ChannelTalkManager
import pe.ActionEvent
import pe.ObservableValue
import uf.errorMessage
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo

class EmailLoginFragmentViewModel(
    private val postEmailLoginUseCase: PostEmailLoginUseCase,
    private val accountManager: AccountManager,
    private val resourceManager: ResourceManager,
    private val airBridgeManager: AirBridgeManager,
    private val channelTalkManager: ChannelTalkManager,
    private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase
) : FragmentViewModel() {
    /**
     * Starts false and changes only when one of the credential callbacks stores new field values.
     */
    private val loginEnabledState by lazy { MutableLiveData(false) }
    val loginEnabledLiveData: LiveData<Boolean> get() = loginEnabledState

    private val emailField by lazy { ObservableValue("") }
    private val passwordField by lazy { ObservableValue("") }

    /**
     * Checks only for emptiness, so a single space in each field counts as valid.
     */
    private fun isFormValid(): Boolean {
        return emailField.value.isNotEmpty() && passwordField.value.isNotEmpty()
    }

    // Events
    val actionEvent by lazy { ActionEvent() }
    val errorEvent by lazy { ActionEvent() }

    private val navigationEvent by lazy { ActionEvent() }
    val navigationEvents: LiveData<*> get() = navigationEvent
    /**
     * Observers get a Pair of screen type and bundle through the untyped navigationEvents, so they
     * must cast it.
     */
    private fun navigateTo(screenType: LoginV2Activity.ScreenType, bundle: Bundle? = null) {
        navigationEvent.post(screenType to bundle)
    }

    private fun trackLogin() {
        // With no current member this returns before any event, so none of the three tracking
        // calls run.
        val member = accountManager.currentMember() ?: return
        analyticsManager3.track(false, null)
        airBridgeManager.trackEvent(
            category = AirBridgeEnums.CATEGORY_LOGIN,
            action = AirBridgeEnums.ACTION_EMAIL,
            member = member
        )
        channelTalkManager.trackEvent(
            event = ChannelTalkEnums.LOGIN.value,
            metaData = hashMapOf(
                "timestamp" to System.currentTimeMillis(),
                "type" to "email"
            )
        )
    }

    /**
     * Same body as onCredentialsEdited, so either callback leaves the fields and button state in
     * step.
     */
    fun onCredentialsChanged(email: String, password: String) {
        emailField.value = email
        passwordField.value = password
        loginEnabledState.value = isFormValid()
    }

    fun onRequestLogin() {
        // Posted before validation, so it fires even when the request is rejected for empty
        // fields.
        actionEvent.post(Unit)
        // An empty field posts a message and returns, so no network call is made.
        if (!isFormValid()) {
            postMessage(resourceManager.getString(StringRes.emptyCredentials))
            return
        }

        // Loading is shown at subscription, and doFinally hides it after success, error or
        // disposal. The empty error consumer keeps the error from reaching RxJava's global
        // handler.
        postEmailLoginUseCase.execute(
            SignInEmailBody(emailField.value, passwordField.value)
        )
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribeOn(SchedulerProvider.io())
            .doOnSuccess {
                // Runs after the login succeeds, so currentMember() is read only once the request
                // has completed.
                trackLogin()
                updateCrmPushDataUseCase.execute()
                emitUnitSignal()
            }
            .doOnError { postMessage(it.errorMessage()) }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }

    fun onCredentialsEdited(email: String, password: String) {
        emailField.value = email
        passwordField.value = password
        loginEnabledState.value = isFormValid()
    }

    fun onSignUpClick() {
        analyticsManager3.trackSignUpClick()
        navigateTo(LoginV2Activity.ScreenType.EMAIL_SIGNUP)
    }

    fun openFindEmail() {
        postEventWrapper(ActivityIntents.ActivityIntentBuilder(FindEmailVerifyPhoneActivity::class))
    }

    fun openResetPassword() {
        postEventWrapper(ActivityIntents.ActivityIntentBuilder(ResetPasswordActivity::class))
    }
}
