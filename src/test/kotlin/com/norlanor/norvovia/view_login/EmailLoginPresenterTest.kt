/*
 * Exercises the sign-up and e-mail login presenters against the account server set up once for the
 * class, through fake views that record chosen callbacks as strings in calls. One test signs up a
 * fresh address, logs out, then logs in with it; the other sends a wrong password and expects only
 * the server's message and no member. Each test starts with startAsUser and waits with waitUntil
 * on the recorded strings, since replies arrive asynchronously.
 */
package com.norlanor.norvovia.view_login

import android.app.Activity
import android.content.Intent
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.RecordingView
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.view_login.contract.EmailLoginContract
import com.norlanor.norvovia.view_login.contract.SignUpContract
import com.norlanor.norvovia.view_login.presenter.EmailLoginPresenter
import com.norlanor.norvovia.view_login.presenter.SignUpPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class EmailLoginPresenterTest {
    /**
     * BeforeClass on a companion needs JvmStatic so JUnit finds a static method; it runs once
     * before either test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    /**
     * Only navigation and messages are recorded; the other callbacks stay empty because outcomes
     * are checked through calls and currentMember.
     */
    class SignUpView : RecordingView(), SignUpContract.View {
        override fun navigateToLogin() { calls += "navigateToLogin" }
        override fun showEmailError(error: String) {}
        override fun showLoading(isVisible: Boolean) {}
        override fun setSignUpEnabled(isEnabled: Boolean) {}
        override fun showPasswordError(error: String) {}
        override fun showPasswordConfirmError(error: String) {}
        override fun showMessage(message: String) { calls += "message:$message" }
    }

    class LoginView : RecordingView(), EmailLoginContract.View {
        /**
         * setEmail is recorded as loggedIn with the address, the string the login test waits for.
         */
        override fun setEmail(email: String?) { calls += "loggedIn:$email" }
        override fun setLoginEnabled(isEnabled: Boolean) {}
        override fun showLoading(isLoading: Boolean) {}
        override fun showInputError() {}
        override fun navigateToSignUp() { calls += "signUp" }
        override fun showMessage(message: String) { calls += "message:$message" }
        override fun clearInputs() {}
    }

    private fun loginPresenter(view: LoginView) = EmailLoginPresenter(view, environment).apply { onCreate() }

    @Test
    fun signUpThenLogInWithThatEmail() {
        startAsUser()
        // nanoTime makes the address different on each run, so it is never one the shared server
        // already holds.
        val email = "new${System.nanoTime()}@example.com"
        val signUpView = SignUpView()
        SignUpPresenter(signUpView, environment).run {
            onCreate()
            // The phone verification that sign-up opens first hands back a verified number.
            activityResult(ActivityResult.create(12306, Activity.RESULT_OK, Intent().putExtra("phone_number", "01055554444")))
            onEmailTextChanged(email)
            onPasswordTextChanged("secret123")
            onPasswordConfirmTextChanged("secret123")
            signUp()
        }
        waitUntil { signUpView.saw("navigateToLogin") }
        assertEquals(email, environment.currentMember.member?.email)

        // Logging out empties currentMember, so the member seen after login comes from the login
        // request and not from sign-up.
        environment.currentMember.logout()
        val loginView = LoginView()
        loginPresenter(loginView).requestLogin(email, "secret123")
        waitUntil { loginView.saw("loggedIn:$email") }
        assertEquals(email, environment.currentMember.member?.email)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        startAsUser()
        environment.currentMember.logout()
        val view = LoginView()
        loginPresenter(view).requestLogin("tester@example.com", "not-the-password")
        waitUntil { view.calls.any { it.startsWith("message:") } }
        assertEquals(listOf("message:이메일 또는 비밀번호가 올바르지 않습니다"), view.calls.filter { it.startsWith("message:") })
        assertFalse(environment.currentMember.hasMember())
    }
}
