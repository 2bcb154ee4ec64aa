/*
 * Links a social-login account to an email the user types, using provider data handed over by the
 * launching Intent. `intent()` must run before `reqSignUpSocialLoginWithEmail`, because the
 * request body is built from the provider, token, phone number and marketing flag it stores. The
 * request runs on the io scheduler, where the member is logged in and analytics events are sent.
 * Results then return on the main thread to update the view. A failed response body is decoded as
 * a JSend envelope to choose between showing a plain message and an auth error.
 */
package com.norlanor.norvovia.view_login.presenter

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.models.requests.SocialAccountsBody
import com.norlanor.norvovia.models.responses.AuthSocialAccountsErrorResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.api.SocialAccountsApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_login.contract.NoEmailLoginContract

class NoEmailLoginPresenter(view: NoEmailLoginContract.View, environment: Environment) : NoEmailLoginContract.Presenter(view, environment) {
    /**
     * These four fields keep their defaults until `intent()` runs, so missing extras reach
     * `SocialAccountsBody` as null (or false for the flag).
     */
    private var provider: String? = null
    private var providerToken: String? = null
    private var phoneNumber: String? = null
    private var confirmMarketingSms = false

    override fun intent(intent: Intent) =
            intent.run {
                super.intent(this)
                provider = getStringExtra("provider")
                providerToken = getStringExtra("provider_token")
                phoneNumber = getStringExtra("phone_number")
                confirmMarketingSms = getBooleanExtra("confirm_marketing_sms", false)
            }

    override fun reqSignUpSocialLoginWithEmail() {
        val email = view.getEmail()
        // An empty email sends no request and gives the view no feedback.
        if (email.isEmpty()) return
        val observable = environment.apiManager.getService(SocialAccountsApi::class.java)
                .linkSocialAccounts(SocialAccountsBody(provider, providerToken, email, phoneNumber, confirmMarketingSms))
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // These side effects run on the io thread before `observeOn`, so the member is
                    // logged in before the subscriber sees the response.
                    it.data?.let {
                        // A social account that was not registered before counts as a new sign-up
                        if (it.meta?.isAlreadyRegistered == false) {
                            environment.analyticsManager.sendRegEvent("social")
                        }
                        environment.currentMember.login(it.payload)
                    }
                    // The login event is sent for every emitted response, even one whose data is
                    // null.
                    environment.analyticsManager.sendLoginEvent(true, provider)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
        // On success, only the payload email is written back to the view, and a null email becomes
        // blank.
        observable.subscribe({
            it.data?.let {
                view.setEmail(it.payload.email ?: "")
            }
        }, { throwable ->
            Timber.e(throwable, "reqSignUpSocialLoginWithEmail: ")
            if (throwable is RetrofitException) {
                // A `TypeToken` keeps the generic argument, so Gson can build the nested error
                // type that a plain class literal would lose.
                val type = object : TypeToken<JSendResponse<AuthSocialAccountsErrorResponse>>() {}.type
                // If the body cannot be parsed into the envelope, the error is only logged and
                // nothing is shown.
                throwable.parseBodyType<JSendResponse<AuthSocialAccountsErrorResponse>>(type)?.let {
                    // For an error envelope, the server message is preferred, and `apiManager`'s
                    // generic message is used when it is blank.
                    if (it.isError) {
                        if (it.message.isNullOrEmpty()) {
                            view.showMessage(environment.apiManager.getErrorMessage(throwable))
                        } else {
                            view.showMessage(it.message)
                        }
                    } else {
                        // A non-error envelope that carries data is shown as auth error details.
                        val data = it.data
                        if (data != null) {
                            view.showAuthError(data)
                        } else {
                            if (it.message.isNullOrEmpty()) {
                                view.showMessage(environment.apiManager.getErrorMessage(throwable))
                            } else {
                                view.showMessage(it.message)
                            }
                        }
                    }
                }
            } else {
                // Failures that are not HTTP-layer `RetrofitException`s fall back to the generic
                // message.
                view.showMessage(environment.apiManager.getErrorMessage(throwable))
            }
        })
    }
}
