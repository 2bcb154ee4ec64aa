package com.norlanor.norvovia.view_setting

import android.content.DialogInterface
import android.widget.TextView
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.view_login.PasswordChangeActivity
import com.norlanor.norvovia.view_login.VerifyPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlertDialog

/** Job 6, edit profile: the member's e-mail; linking Kakao (its stand-in never signs in) leaves it unlinked; password and phone. */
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
        val screen = Screens.open(EditProfileActivity::class.java)
        waitUntil { screen.findViewById<TextView>(R.id.emailText).text.toString() == "tester@example.com" }

        Screens.tap(screen, R.id.emailLayout) // Kakao
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { Screens.toast() == "user cancelled" }
        assertEquals(screen.getString(R.string.connect_accounts_with_kakao), screen.findViewById<TextView>(R.id.titleText).text.toString())

        Screens.tap(screen, R.id.passwordText)
        assertEquals(PasswordChangeActivity::class.java.name, Screens.next(screen).component!!.className)
        Screens.tap(screen, R.id.loginButton)
        assertEquals(VerifyPhoneActivity::class.java.name, Screens.next(screen).component!!.className)
    }
}
