/*
 * Runs the login flows through real activities: each step taps a view, then opens by hand the
 * intent the previous screen started, and waits on toasts, finishing or the My tab's e-mail text.
 * The e-mail path first tries an address already registered, signs up a fresh one, then logs in
 * with a wrong and a right password. The social tests script the next Kakao or Naver sign-in token
 * and the e-mail the stub server links to it, verify the phone with the SMS code the server
 * recorded, and branch to the no-e-mail or existing-e-mail screens.
 */
package com.norlanor.norvovia.view_login

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.kakao.auth.Session
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.view_mylookpin.MyTabScreenTest.Companion.openMyTab
import com.nhn.android.naverlogin.OAuthLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.core.view.descendants
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.SharedServer

/** From the login screen the My tab opens: e-mail sign-up, then e-mail login (wrong, then right password); social login. */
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
        assertEquals("로그인", "${login.findViewById<TextView>(R.id.titleText).text}") // the screen says what it is for
        val email = "screen${System.nanoTime()}@example.com"

        // Robolectric only records a started activity, so the sign-up screen is opened from the
        // intent the skip tap produced.
        Screens.tap(login, R.id.skipButton)
        val signUp = Screens.open(SignUpActivity::class.java, Screens.next(login))
        assertEquals(listOf("이메일", "비밀번호", "비밀번호 확인"), hints(signUp, R.id.email, R.id.password, R.id.passwordConfirmation)) // each field says what it takes
        assertEquals(bottom(signUp, R.id.toolbar), top(signUp, R.id.email)) // no empty band above the first field
        // Sign-up starts phone verification first; its OK result is handed back directly instead
        // of running that screen.
        val verify = Screens.next(signUp)
        assertEquals(VerifyPhoneActivity::class.java.name, verify.component!!.className)
        shadowOf(signUp).receiveResult(verify, Activity.RESULT_OK, Intent().putExtra("phone_number", "01077778888"))
        // This address is the one other tests log in with, so this first attempt must end in the
        // error text waited for below.
        Screens.type(signUp.findViewById(R.id.email), "tester@example.com") // registered already: the field says so
        Screens.type(signUp.findViewById(R.id.password), "secret123")
        Screens.type(signUp.findViewById(R.id.passwordConfirmation), "secret123")
        // Any exception left uncaught on this thread while the refused sign-up is shown is
        // collected here, and the list must stay empty.
        val crashes = mutableListOf<Throwable>() // what ends the app on a device
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        Screens.tap(signUp, R.id.signUp)
        waitUntil { "이미 가입된 이메일입니다" in DiscoveryTestSupport.texts(signUp.window.decorView) }
        val error = (signUp.window.decorView as android.view.ViewGroup).descendants.filterIsInstance<TextView>().first { it.text == "이미 가입된 이메일입니다" }
        assertTrue(top(error) >= bottom(signUp, R.id.email)) // the error sits under the field it is about
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        Screens.type(signUp.findViewById(R.id.email), email)
        Screens.tap(signUp, R.id.signUp)
        // The second tap uses the fresh address; finishing with RESULT_OK marks success, and
        // logout leaves no member before the login below.
        waitUntil { signUp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        environment.currentMember.logout()

        Screens.tap(login, R.id.nextButton)
        val emailLogin = Screens.open(EmailLoginActivity::class.java, Screens.next(login))
        assertEquals(listOf("이메일", "비밀번호"), hints(emailLogin, R.id.email, R.id.password))
        Screens.type(emailLogin.findViewById<EditText>(R.id.email), email)
        Screens.type(emailLogin.findViewById<EditText>(R.id.password), "wrong-one")
        Screens.tap(emailLogin, R.id.login)
        waitUntil { Screens.toast() == "이메일 또는 비밀번호가 올바르지 않습니다" }
        assertFalse(environment.currentMember.hasMember())

        Screens.type(emailLogin.findViewById<EditText>(R.id.password), "secret123")
        Screens.tap(emailLogin, R.id.login)
        waitUntil { emailLogin.isFinishing }
        assertEquals(email, environment.currentMember.member?.email)
        // LoginActivity is handed the e-mail screen's OK result by hand and must then report OK as
        // its own result.
        shadowOf(login).receiveResult(Intent(login, EmailLoginActivity::class.java), Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    /** Where a view is drawn, once the screen has been laid out. */
    private fun top(view: android.view.View): Int {
        // Idling lets a pending layout pass run before positions are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        return IntArray(2).also { view.getLocationInWindow(it) }[1]
    }
    private fun top(screen: Activity, id: Int) = top(screen.findViewById<android.view.View>(id))
    /**
     * A toolbar at y=24 with height 56 gives 80, which must equal the next field's top for no
     * empty band between them.
     */
    private fun bottom(screen: Activity, id: Int) = top(screen, id) + screen.findViewById<android.view.View>(id).height

    /** The words an empty field shows, field by field. */
    private fun hints(screen: Activity, vararg fields: Int) = fields.map { "${screen.findViewById<EditText>(it).hint ?: ""}" }

    /** The My tab's login entry, then a social icon on the login screen. */
    private fun tapSocialIcon(icon: Int): Pair<LoginActivity, android.view.View> {
        // Each social test starts logged out from the My tab, so the returned tab can later show
        // the e-mail the social login ended with.
        startAsUser()
        environment.currentMember.logout()
        val (main, tab) = openMyTab()
        Screens.tap(main, R.id.loggedOutMessage)
        val login = Screens.open(LoginActivity::class.java, Screens.next(main))
        Screens.tap(login, icon)
        return login to tab
    }

    /** The phone is verified with the code the server sent, the terms agreed, then Done. */
    private fun verifyPhone(login: LoginActivity, phone: String): VerifyPhoneActivity {
        val verify = Screens.open(VerifyPhoneActivity::class.java, Screens.next(login))
        Screens.type(verify.findViewById(R.id.phone), phone)
        Screens.tap(verify, R.id.receive)
        waitUntil { Screens.toast() == verify.getString(R.string.verification_code_is_sent) }
        // The code is read only after the sent toast appears, so the receive request has been
        // answered first.
        Screens.type(verify.findViewById(R.id.code), SharedServer.server.lastSmsCode(phone))
        Screens.tap(verify, R.id.verify)
        waitUntil { verify.findViewById<android.view.View>(R.id.done).isEnabled }
        Screens.tap(verify, R.id.signUpPolicy)
        Screens.tap(verify, R.id.done)
        return verify
    }

    @Test
    fun kakaoSignsUpANewUserWithItsEmailThenLogsThemIn() {
        val token = "kakao-${System.nanoTime()}"
        // The e-mail is tied to this token, and the next Kakao sign-in returns the token.
        SharedServer.server.setSocialEmail("kakao", token, "$token@example.com") // the e-mail Kakao shares for this user
        Session.signInNextWith(token)
        val (login, tab) = tapSocialIcon(R.id.kakaoIcon)
        val verify = verifyPhone(login, "01055554444")
        waitUntil { verify.isFinishing }
        waitUntil { tab.findViewById<TextView>(R.id.email).text.toString() == "$token@example.com" }

        Session.signInNextWith(token)
        // The same token again: this time the test waits for the login screen itself to finish
        // with OK, without a phone step.
        val (again, tabAgain) = tapSocialIcon(R.id.kakaoIcon)
        waitUntil { again.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        waitUntil { tabAgain.findViewById<TextView>(R.id.email).text.toString() == "$token@example.com" }
    }

    @Test
    fun naverWithoutEmailAsksForOneAfterThePhone() {
        val token = "naver-${System.nanoTime()}"
        // No e-mail is tied to this Naver token, so after verification the no-e-mail screen asks
        // for one.
        OAuthLogin.signInNextWith(token)
        val (login, tab) = tapSocialIcon(R.id.naverIcon)
        val verify = verifyPhone(login, "01055553333")
        val noEmail = Screens.open(NoEmailLoginActivity::class.java, Screens.next(verify))
        assertEquals(listOf("이메일"), hints(noEmail, R.id.email))
        assertEquals(bottom(noEmail, R.id.toolbar), top(noEmail, R.id.email)) // no empty band above the field
        Screens.type(noEmail.findViewById(R.id.email), "$token@example.com")
        Screens.tap(noEmail, R.id.btn_ok)
        waitUntil { noEmail.isFinishing }
        waitUntil { tab.findViewById<TextView>(R.id.email).text.toString() == "$token@example.com" }
    }

    @Test
    fun kakaoWithAnEmailAlreadySignedUpLogsInWithItsPassword() {
        val token = "kakao-${System.nanoTime()}"
        // The token is tied to an address already registered, so the login screen leads to the
        // existing-e-mail screen, which needs that account's password.
        SharedServer.server.setSocialEmail("kakao", token, "tester@example.com")
        Session.signInNextWith(token)
        val (login, tab) = tapSocialIcon(R.id.kakaoIcon)
        val existed = Screens.open(ExistedEmailLoginActivity::class.java, Screens.next(login))
        assertEquals(listOf("이메일", "비밀번호"), hints(existed, R.id.email, R.id.password))
        Screens.type(existed.findViewById(R.id.email), "tester@example.com")
        Screens.type(existed.findViewById(R.id.password), "password1")
        Screens.tap(existed, R.id.login)
        waitUntil { existed.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(existed).resultCode)
        waitUntil { tab.findViewById<TextView>(R.id.email).text.toString() == "tester@example.com" }
    }
}
