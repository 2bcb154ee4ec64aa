/*
 * Sends a password-reset request for an email and reports the result. On success, the raw response
 * body text is shown and the screen closes. An HTTP failure shows a fixed failure message with the
 * email, other `RetrofitException` kinds show the generic error message, and any other error is
 * only logged.
 */
package com.norlanor.norvovia.view_login.presenter

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.google.gson.JsonObject
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_login.contract.PasswordResetContract

class PasswordResetPresenter(view: PasswordResetContract.View, environment: Environment)
    : PasswordResetContract.Presenter(view, environment) {

    override fun sendPasswordResetRequest(email: String) {
        environment.apiManager.getService(MemberApi::class.java)
                .resetPassword(JsonObject().apply { addProperty("email", email) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({ responseBody ->
                    view.showMessage(responseBody.string())
                    view.finish()
                }, { t ->
                    Timber.e(t, "sendPasswordResetRequest: ")
                    // Errors that are not `RetrofitException`s match no branch here, so they are
                    // only logged.
                    when (t) {
                        is RetrofitException -> when (t.kind) {
                            // Any HTTP status failure shows the same failed message, filled with
                            // the email, instead of server text.
                            RetrofitException.Kind.HTTP -> view.showResetResult(R.string.login_password_reset_failed_message, email)
                            else -> view.showMessage(environment.apiManager.getErrorMessage(t))
                        }
                    }
                })
    }
}
