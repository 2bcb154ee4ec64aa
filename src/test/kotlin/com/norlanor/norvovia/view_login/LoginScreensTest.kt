package com.norlanor.norvovia.view_login

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 1 from the login screen the My tab opens: e-mail sign-up, then e-mail login (wrong, then right password). */
@RunWith(AppTestRunner::class)
class LoginScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    @Test
    fun signUpThenLogInOnTheScreens() {
        startAsUser()
        environment.currentMember.logout()
        val login = Screens.open(LoginActivity::class.java)
        val email = "screen${System.nanoTime()}@example.com"

        Screens.tap(login, R.id.skipButton)
        val signUp = Screens.open(SignUpActivity::class.java, Screens.next(login))
        val verify = Screens.next(signUp)
        assertEquals(VerifyPhoneActivity::class.java.name, verify.component!!.className)
        shadowOf(signUp).receiveResult(verify, Activity.RESULT_OK, Intent().putExtra("phone_number", "01077778888"))
        Screens.type(signUp.findViewById(R.id.email), email)
        Screens.type(signUp.findViewById(R.id.password), "secret123")
        Screens.type(signUp.findViewById(R.id.passwordConfirmation), "secret123")
        Screens.tap(signUp, R.id.signUp)
        waitUntil { signUp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        environment.currentMember.logout()

        Screens.tap(login, R.id.nextButton)
        val emailLogin = Screens.open(EmailLoginActivity::class.java, Screens.next(login))
        Screens.type(emailLogin.findViewById<EditText>(R.id.email), email)
        Screens.type(emailLogin.findViewById<EditText>(R.id.password), "wrong-one")
        Screens.tap(emailLogin, R.id.login)
        waitUntil { Screens.toast() == "Wrong e-mail or password" }
        assertFalse(environment.currentMember.hasMember())

        Screens.type(emailLogin.findViewById<EditText>(R.id.password), "secret123")
        Screens.tap(emailLogin, R.id.login)
        waitUntil { emailLogin.isFinishing }
        assertEquals(email, environment.currentMember.member?.email)
        shadowOf(login).receiveResult(Intent(login, EmailLoginActivity::class.java), Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }
}
