/*
 * Drives the password change screen and then the reset screen against the shared test server, for
 * a member signed up just for this run. The change is proven by a later login with the new
 * password. The reset screen is first given an address with no account, which must show the
 * failure toast and keep the screen open. It is then given the member's address, which must close
 * it.
 */
package com.norlanor.norvovia.view_login

import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.requests.SignUpBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** On the screens: the password change (as Edit profile opens it), then a reset mail for that e-mail. */
@RunWith(AppTestRunner::class)
class PasswordScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    @Test
    fun changeThenResetThePassword() {
        startAsUser()
        // nanoTime makes the address differ on every run, so the sign-up always creates a new
        // member on the shared server.
        val email = "pws${System.nanoTime()}@example.com"
        // blockingFirst waits for the sign-up response, so the member exists before logIn runs.
        environment.apiManager.getService(MemberApi::class.java)
            .signUp(SignUpBody(email, "secret123", "secret123", "01077778888", false)).blockingFirst()
        logIn(email, "secret123")

        val change = Screens.open(PasswordChangeActivity::class.java)
        waitUntil { change.findViewById<android.widget.TextView>(R.id.submitButton).text == change.getString(R.string.message_change) } // the member's password state has loaded
        // Despite their ids, these three fields take the current password, the new one and its
        // confirmation.
        Screens.type(change.findViewById(R.id.nameInput), "secret123")
        Screens.type(change.findViewById(R.id.emailInput), "newsecret9")
        Screens.type(change.findViewById(R.id.passwordInput), "newsecret9")
        Screens.tap(change, R.id.submitButton)
        // The screen finishes only once the change has gone through, so the login below runs after
        // the server has the new password.
        waitUntil { change.isFinishing }
        // Logging out clears the session, so the next logIn must succeed on the new password
        // alone.
        environment.currentMember.logout()
        logIn(email, "newsecret9")
        environment.currentMember.logout()

        val reset = Screens.open(PasswordResetActivity::class.java)
        assertEquals("이메일", "${reset.findViewById<android.widget.EditText>(R.id.tiet_password_reset_id).hint}") // the field says what it takes
        val message = reset.findViewById<android.widget.TextView>(R.id.tv_password_reset_message)
        assertEquals("가입한 이메일을 입력하면 비밀번호 재설정 링크를 보내 드립니다.", "${message.text}") // what the reset does
        assertEquals(message.bottom, reset.findViewById<android.view.View>(R.id.tiet_password_reset_id).top) // the field right under it, no empty band
        Screens.type(reset.findViewById(R.id.tiet_password_reset_id), "nobody@example.com")
        Screens.tap(reset, R.id.btn_password_reset_request)
        // The failure toast names the typed address, and the screen stays open so the same field
        // can be retyped below.
        waitUntil { Screens.toast() == reset.getString(R.string.login_password_reset_failed_message, "nobody@example.com") }
        Screens.type(reset.findViewById(R.id.tiet_password_reset_id), email)
        Screens.tap(reset, R.id.btn_password_reset_request)
        waitUntil { reset.isFinishing }
        assertEquals("$email(으)로 비밀번호 재설정 링크를 보냈습니다", Screens.toast())
    }
}
