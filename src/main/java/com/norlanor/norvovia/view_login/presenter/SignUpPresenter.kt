/*
 * Holds sign-up form state and submits it. Each text handler stores its field, re-runs `isValid`
 * to enable the button and clears that field's error; `signUp` checks again before posting. The
 * phone number and marketing flag come from a phone verification activity result, and the screen
 * closes without them. On success the member is logged in on the io thread and the view navigates
 * to login. On failure the member is logged out, and the error body is parsed first as per-field
 * errors in a `Member`, then as a JSend envelope.
 */
package com.norlanor.norvovia.view_login.presenter

import android.app.Activity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.requests.SignUpBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.utils.InputValidator
import com.norlanor.norvovia.view_login.contract.SignUpContract
import androidx.core.util.PatternsCompat

class SignUpPresenter(view: SignUpContract.View, environment: Environment)
    : SignUpContract.Presenter(view, environment) {

    /**
     * The three text fields start empty and are filled only by the text-change handlers.
     */
    private var email = ""
    private var password = ""
    private var passwordConfirmation = ""
    /**
     * Stays null until verification succeeds, and is sent as an empty string in that case.
     */
    private var phoneNumber: String? = null
    private var confirmMarketingSms = false

    /**
     * Allows emails up to 60 characters with a confirmed password; email format is not checked
     * here. For example, a 61-character email disables sign-up.
     */
    private fun isValid(email: String, password: String, passConfirm: String)
            = email.length <= 60 && InputValidator.isPasswordConfirmed(password, passConfirm)

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        when {
            // Phone verification result; without a verified number the sign-up screen closes
            activityResultEvent.requestCode == 12306 -> {
                when {
                    // Any other result, null data or a missing phone_number closes the screen.
                    activityResultEvent.resultCode == Activity.RESULT_OK -> {
                        activityResultEvent.data?.let {
                            // The `return` leaves `activityResult` entirely, so the marketing flag
                            // is not read when the number is missing.
                            phoneNumber = it.getStringExtra("phone_number") ?: run {
                                view.finish()
                                return
                            }
                            confirmMarketingSms = it.getBooleanExtra("confirm_marketing_sms", false)
                        } ?: view.finish()
                    }
                    else -> view.finish()
                }
            }
        }
    }

    override fun onEmailTextChanged(email: String) {
        this.email = email
        view.setSignUpEnabled(isValid(email, password, passwordConfirmation))
        // The email error is cleared only when the text matches the pattern, so an invalid email
        // keeps any earlier error.
        if (PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError("")
        }
    }

    override fun onPasswordTextChanged(password: String) {
        this.password = password
        view.setSignUpEnabled(isValid(email, password, passwordConfirmation))
        // Any edit clears the password error, whatever the new value.
        view.showPasswordError("")
    }

    override fun onPasswordConfirmTextChanged(passwordConfirmation: String) {
        this.passwordConfirmation = passwordConfirmation
        view.setSignUpEnabled(isValid(email, password, passwordConfirmation))
        view.showPasswordConfirmError("")
    }

    override fun signUp() {
        if (!isValid(email, password, passwordConfirmation)) {
            return
        }
        // Loading is turned on here and turned off only in the error path; on success the view
        // navigates instead.
        view.showLoading(true)
        environment.apiManager.getService(MemberApi::class.java)
                .signUp(SignUpBody(email, password, passwordConfirmation, phoneNumber ?: "", confirmMarketingSms))
                .subscribeOn(Schedulers.io())
                .doOnNext(environment.currentMember::login)
                .doOnNext {
                    environment.analyticsManager.sendLoginEvent(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.navigateToLogin()
                }, { t ->
                    Timber.e(t, "signUp: ")
                    view.showLoading(false)
                    // Any failure logs the member out, even if `login` never ran.
                    environment.currentMember.logout()
                    // Errors that are not `RetrofitException`s are only logged, after the loading
                    // state and logout.
                    when (t) {
                        is RetrofitException -> {
                            // The error body is read once into a string and reused for both parse
                            // attempts below.
                            val json = t.response?.errorBody()?.string()
                            val gson = Gson()
                            // A malformed body yields null instead of throwing, which sends
                            // control to the JSend fallback.
                            val response: Member? = try {
                                gson.fromJson(json, Member::class.java)
                            } catch (e: JsonParseException) {
                                null
                            }
                            response?.errors?.let {
                                // Each field shows only its first server message, and an empty
                                // string clears that field's error.
                                view.showEmailError(it.email?.firstOrNull() ?: "")
                                view.showPasswordError(it.password?.firstOrNull() ?: "")
                                view.showPasswordConfirmError(it.passwordConfirmation?.firstOrNull() ?: "")
                            } ?: run {
                                // The fallback parse uses the raw `JSendResponse` type, because
                                // only `isError` and `message` are read.
                                val res: JSendResponse<*>? = try {
                                    gson.fromJson(json, JSendResponse::class.java)
                                } catch (e: JsonParseException) {
                                    null
                                }
                                res?.let {
                                    // A parsed envelope that is not an error shows nothing.
                                    if (it.isError) {
                                        if (it.message.isNullOrEmpty()) {
                                            view.showMessage(environment.apiManager.getErrorMessage(t))
                                        } else {
                                            view.showMessage(it.message)
                                        }
                                    }
                                } ?: view.showMessage(environment.apiManager.getErrorMessage(t))
                            }
                        }
                    }
                })
    }
}
