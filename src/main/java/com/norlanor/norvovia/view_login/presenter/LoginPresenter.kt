/*
 * Handles the login screen's activity results and social sign-in. Results go to the Kakao Session
 * first. reqAuthSocialAccounts sends a provider and its token to SocialAccountsApi. A returned
 * payload logs the member in and passes the email to the view. For a failed request, the parsed
 * error body decides whether to ask for social login, go home or offer to link the account.
 */
package com.norlanor.norvovia.view_login.presenter

import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.kakao.auth.Session
import com.norlanor.norvovia.api.SocialAccountsApi
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.models.requests.SocialAccountsBody
import com.norlanor.norvovia.models.responses.AuthSocialAccountsErrorResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_login.contract.LoginContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LoginPresenter(view: LoginContract.View, environment: Environment): LoginContract.Presenter(view, environment) {

    /**
     * Kept so the view can be handed the same provider and token again when the error handler asks
     * for login or linking.
     */
    private var provider: String = ""
    private var providerToken: String = ""

    override fun activityResult(activityResultEvent: ActivityResult) {
        val activityResult = activityResultEvent

        // Only results the Kakao session did not handle reach the base class, and of those only
        // RESULT_OK is forwarded through setResult2.
        if (!Session.getCurrentSession().handleActivityResult(activityResult.requestCode, activityResult.resultCode, activityResult.data)) {
            super.activityResult(activityResultEvent)

            if (activityResult.resultCode == Activity.RESULT_OK) {
                view.setResult2(activityResult.resultCode)
            }
        }
    }

    override fun onSignUpButtonClicked() {
        environment.analyticsManager.sendSignUpTryEvent()
        view.showInputError()
    }

    override fun reqAuthSocialAccounts(provider: String, providerToken: String) {
        this.provider = provider
        this.providerToken = providerToken
        environment.apiManager.getService(SocialAccountsApi::class.java)
            .linkSocialAccounts(SocialAccountsBody(provider, providerToken))
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Login and the analytics event run on the IO thread before the switch to the main
                // thread. A missing payload skips both and maps to an empty email.
                if (it.data?.payload != null) {
                    environment.currentMember.login(it.data!!.payload!!)
                    environment.analyticsManager.sendLoginEvent(true, provider)
                }
            }
            .map {
                it.data?.payload?.run {
                    email
                } ?: run {
                    ""
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading(true) }
            .doFinally { view.showLoading(false) }
            .compose(bindToLifecycle())
            .subscribe({
                view.setEmail(it)
            }) {
                Timber.e(it, "reqAuthSocialAccounts: ")
                // Here and in the nested blocks, `it` is the error, not the response.
                if (it is RetrofitException) {
                    val type = object : TypeToken<JSendResponse<AuthSocialAccountsErrorResponse>>() {}.type
                    var errorResponse = it.parseBodyType<JSendResponse<AuthSocialAccountsErrorResponse>>(type)

                    errorResponse?.run {
                        data?.run {
                            // An already-registered account with no email requests social login,
                            // and one with an email goes home. Otherwise, a verified phone with no
                            // email requests social login, and everything else offers to link the
                            // account with the given email.
                            if (meta?.isAlreadyRegistered == true) {
                                if (email.isNullOrEmpty()) {
                                    view.requestSocialLogin(provider, providerToken)
                                } else {
                                    view.navigateToHome()
                                }
                            } else if (verifiedPhoneNumber && email.isNullOrEmpty()) {
                                view.requestSocialLogin(provider, providerToken)
                            } else {
                                view.showSocialAccountLink(provider, providerToken, email)
                            }
                        } ?: run {
                            // A body that can't be parsed, or has no data, shows the error and
                            // logs the member out. An error that is not a RetrofitException only
                            // shows the message.
                            view.showMessage(environment.apiManager.getErrorMessage(it))
                            environment.currentMember.logout()
                        }
                    } ?: run {
                        view.showMessage(environment.apiManager.getErrorMessage(it))
                        environment.currentMember.logout()
                    }
                } else {
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                }
            }
    }
}
