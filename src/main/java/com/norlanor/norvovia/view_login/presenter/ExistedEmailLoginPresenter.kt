/*
 * Presenter for the login screen of an already known email; unlike the plain email login, it reads
 * the email and password from the view each time. Text changes toggle the login button, and
 * requestLogin signs in on the IO pool, stores the member and logs analytics, then reports success
 * on the main thread. Loading is shown for the request's lifetime, and the subscription ends with
 * the view lifecycle.
 */
package com.norlanor.norvovia.view_login.presenter

import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.models.requests.LoginBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_login.contract.ExistedEmailLoginContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ExistedEmailLoginPresenter(view: ExistedEmailLoginContract.View, environment: Environment)
    : ExistedEmailLoginContract.Presenter(view, environment) {

    private fun isValid(email: String, password: String): Boolean {
        return email.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Both text-change handlers re-read both fields, so editing either field re-evaluates the
     * whole form.
     */
    override fun onEmailTextChanged() {
        view.setLoginEnabled(isValid(view.getEmail(), view.getPassword()))
    }

    override fun onPasswordTextChanged() {
        view.setLoginEnabled(isValid(view.getEmail(), view.getPassword()))
    }

    override fun requestLogin() {
        view.clearInputs()
        val email = view.getEmail()
        val password = view.getPassword()
        // If either value read from the view is empty, the user is sent to sign-up and no request
        // is made.
        if (!isValid(email, password)) {
            view.navigateToSignUp()
            return
        }
        // The member is stored and the login event sent before switching threads, so
        // onLoginSuccess runs after the session is saved.
        environment.apiManager
                .getService(MemberApi::class.java)
                .signIn(LoginBody(email, password))
                .subscribeOn(Schedulers.io())
                .doOnNext(environment.currentMember::login)
                .doOnNext {
                    environment.analyticsManager.sendLoginEvent(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe(view::onLoginSuccess) { error ->
                    Timber.e(error, "requestLogin: ")
                    // Errors that are not RetrofitException reach showError as null, so the view
                    // must handle a null argument.
                    view.showError(error as? RetrofitException)
                }
    }
}
