package com.norlanor.norvovia.view_setting

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.nhn.android.naverlogin.OAuthLogin
import com.kakao.auth.Session
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.requests.SignUpBody
import com.norlanor.norvovia.view_login.PasswordChangeActivity
import com.norlanor.norvovia.view_login.VerifyPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlertDialog

/** Edit profile: the member's e-mail; Kakao linked then unlinked on the server; password and phone.
 *  Social account settings (reached by intent; nothing in the app opens it): Naver linked then unlinked. */
@RunWith(AppTestRunner::class)
class EditProfileScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    @Test
    fun editProfileShowsTheMemberAndOpensEachChange() {
        logIn("tester@example.com", "password1")
        val controller = org.robolectric.Robolectric.buildActivity(EditProfileActivity::class.java).setup()
        try { linkUnlinkKakaoThenOpenTheChanges(controller.get()) }
        finally { controller.destroy() } // as when the member leaves it: off the Kakao session, which outlives the test's app
    }

    private fun linkUnlinkKakaoThenOpenTheChanges(screen: EditProfileActivity) {
        waitUntil { screen.findViewById<TextView>(R.id.emailText).text.toString() == "tester@example.com" }
        readTheScreen() // the screen's own profile fetch lands first, as it does before a user taps
        // Under 비밀번호 변경 the phone number follows with no empty band between, then 휴대폰 재인증 beside it, then the Kakao row.
        val top = { id: Int -> IntArray(2).also { screen.findViewById<View>(id).getLocationInWindow(it) }[1] }
        val bottom = { id: Int -> top(id) + screen.findViewById<View>(id).height }
        assertEquals(listOf(bottom(R.id.passwordText), bottom(R.id.phoneNumberInput), bottom(R.id.signUpButton)),
            listOf(top(R.id.phoneNumberInput), top(R.id.signUpButton), top(R.id.emailLayout)))
        // The button beside the number and the one a member without a number also gets say different words.
        assertEquals(listOf("휴대폰 재인증", "휴대폰 인증"), listOf(R.id.signUpButton, R.id.loginButton).map { "${screen.findViewById<TextView>(it).text}" })
        assertEquals("휴대폰 번호", "${screen.findViewById<TextView>(R.id.phoneNumberInput).hint}")

        val kakaoRow = screen.findViewById<TextView>(R.id.titleText)
        Session.signInNextWith("kakao-${System.nanoTime()}")
        Screens.touch(screen.findViewById(R.id.emailLayout)) // Kakao, not linked: the connect dialog
        okOnDialog()
        waitUntil { kakaoRow.text.toString() == screen.getString(R.string.kakao_accounts) }
        assertEquals(listOf("kakao"), linkedOnServer())
        Screens.tap(screen, R.id.emailLayout) // linked, and the member has a password: the disconnect dialog
        okOnDialog()
        waitUntil { kakaoRow.text.toString() == screen.getString(R.string.connect_accounts_with_kakao) }
        assertEquals(emptyList<String>(), linkedOnServer())

        Screens.tap(screen, R.id.passwordText)
        assertEquals(PasswordChangeActivity::class.java.name, Screens.next(screen).component!!.className)
        Screens.tap(screen, R.id.loginButton)
        assertEquals(VerifyPhoneActivity::class.java.name, Screens.next(screen).component!!.className)
    }

    private fun readTheScreen() {
        val until = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < until) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun socialAccountSettingsLinkThenUnlinkNaver() {
        com.norlanor.norvovia.AccountTestSupport.startAsUser()
        val email = "naver${System.nanoTime()}@example.com"
        environment.apiManager.getService(MemberApi::class.java)
            .signUp(SignUpBody(email, "secret123", "secret123", "01077776666", false)).blockingFirst()
        logIn(email, "secret123")
        val controller = org.robolectric.Robolectric.buildActivity(SocialAccountSettingActivity::class.java).setup()
        try { linkThenUnlinkNaver(controller.get()) } finally { controller.destroy() }
    }

    private fun linkThenUnlinkNaver(screen: SocialAccountSettingActivity) {
        val naverRow = screen.findViewById<View>(R.id.naverConnected)
        waitUntil { naverRow.visibility == View.GONE }
        // The SDKs' own buttons, which the rows click for the user, draw no blank bar of their own; nor does the text slot the screen never fills.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.kakao, R.id.naver, R.id.tv_social_name_kakao).map { screen.findViewById<View>(it).visibility })

        OAuthLogin.signInNextWith("naver-${System.nanoTime()}")
        Screens.tap(screen, R.id.signInWithNaver) // not linked: the connect dialog, then Naver's login
        okOnDialog()
        waitUntil { naverRow.visibility == View.VISIBLE }
        assertEquals("연결됨", "${(naverRow as TextView).text}") // the linked mark says so
        assertEquals(listOf("naver"), linkedOnServer())
        Screens.tap(screen, R.id.signInWithNaver) // linked, with a password: the disconnect dialog
        okOnDialog()
        waitUntil { naverRow.visibility == View.GONE }
        assertEquals(emptyList<String>(), linkedOnServer())
    }

    private fun okOnDialog() =
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun linkedOnServer() =
        environment.apiManager.getService(MemberApi::class.java).getMember().blockingFirst().connectedSocialAccounts
}
