/*
 * Presenter for the email login screen: it turns the login button on only when both fields are
 * non-empty, logs an analytics event before opening sign-up, and runs the sign-in request.
 * requestLogin validates the given values, calls the member API off the main thread, stores the
 * returned member and logs a login event, then gives the member's email to the view on the main
 * thread. A loading indicator covers the request, and the subscription is tied to the view
 * lifecycle.
 */
package com.norlanor.norvovia.view_login.presenter

import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.models.Errors
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.requests.LoginBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_login.contract.EmailLoginContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class EmailLoginPresenter(view: EmailLoginContract.View, environment: Environment)
    : EmailLoginContract.Presenter(view, environment) {

    /**
     * Both fields only need to be non-empty; no format check is made, so " " counts as valid.
     */
    private fun isValid(email: String, password: String): Boolean {
        return email.isNotEmpty() && password.isNotEmpty()
    }

    override fun onEmailTextChanged(email: String, password: String) {
        view.setLoginEnabled(isValid(email, password))
    }

    override fun onPasswordTextChanged(email: String, password: String) {
        view.setLoginEnabled(isValid(email, password))
    }

    override fun onSignUpButtonClicked() {
        environment.analyticsManager.sendEmailSignUpClickEvent()
        view.navigateToSignUp()
    }

    /**
     * Builds a cold sign-in stream scheduled on the IO pool; nothing is sent until it is
     * subscribed, as requestLogin does.
     */
    fun reqLogin(email: String, password: String): Flowable<Member> =
        environment.apiManager
                .getService(MemberApi::class.java)
                .signIn(LoginBody(email, password))
                .subscribeOn(Schedulers.io())

    override fun requestLogin(email: String, password: String) {
        // The inputs are cleared before validation, but the check and request use the email and
        // password passed in as arguments.
        view.clearInputs()
        if (!isValid(email, password)) {
            // An empty field sends the user to sign-up instead of showing an error.
            view.navigateToSignUp()
            return
        }
        // The member is stored and the login event sent on the IO thread, before the switch to the
        // main thread. A null email becomes "" because an RxJava stream cannot emit null. Only a
        // RetrofitException whose body parses to Errors with at least one entry shows a message,
        // and only the first entry is shown; any other failure is just logged.
        reqLogin(email, password)
                .doOnNext(environment.currentMember::login)
                .doOnNext {
                    environment.analyticsManager.sendLoginEvent(false)
                }
                .map { it.email.orEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe(view::setEmail) { error ->
                    Timber.e(error, "login: ")
                    (error as? RetrofitException)
                            ?.parseBody(Errors::class.java)
                            ?.errors
                            ?.firstOrNull()
                            ?.let { view.showMessage(it) }

                }
    }
}
