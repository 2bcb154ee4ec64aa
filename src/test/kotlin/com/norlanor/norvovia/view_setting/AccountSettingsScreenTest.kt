/*
 * Takes a newly signed-up member through the settings screen against the server. The test saves a
 * refund account, reads it back in a reopened screen, and then confirms withdrawal. The last
 * checks show that withdrawal took effect in two places: locally, where no current member is left,
 * and on the server, where signing in with the same credentials fails.
 */
package com.norlanor.norvovia.view_setting

import android.widget.Spinner
import android.widget.TextView
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.requests.LoginBody
import com.norlanor.norvovia.models.requests.SignUpBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the settings screen: a refund account is saved and shown again; withdrawing ends the account. */
@RunWith(AppTestRunner::class)
class AccountSettingsScreenTest {
    /**
     * pointAtServer runs once, before any test in the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    @Test
    fun refundAccountThenWithdraw() {
        startAsUser()
        // A nanoTime-based address keeps each run's sign-up from clashing with accounts made by
        // earlier runs.
        val email = "leave${System.nanoTime()}@example.com"
        environment.apiManager.getService(MemberApi::class.java)
            .signUp(SignUpBody(email, "secret123", "secret123", "01066665555", false)).blockingFirst()
        logIn(email, "secret123")
        val settings = Screens.open(SettingActivity::class.java)
        assertEquals("마케팅 알림 수신", "${settings.findViewById<TextView>(R.id.marketingPushSwitch).text}") // the switch says what it turns on

        Screens.tap(settings, R.id.editRefundAccount)
        // The refund screen is opened from the intent that the settings tap produced, and the same
        // intent opens it a second time below.
        val refundIntent = Screens.next(settings)
        val refund = Screens.open(RefundAccountSettingActivity::class.java, refundIntent)
        val banks = refund.findViewById<Spinner>(R.id.sp_banks)
        // The count must be above one before position 1 can be selected.
        waitUntil { banks.count > 1 }
        val field = { id: Int -> refund.findViewById<TextView>(id) }
        assertEquals(listOf("환불받을 계좌를 입력해 주세요.", "계좌번호", "예금주"), listOf( // the prompt, the fields' hints
            field(R.id.tv_refund_account_input_please).text, field(R.id.tiet_claim_refund_account_info).hint, field(R.id.tiet_claim_refund_user_name).hint).map { "$it" })
        banks.setSelection(1)
        Screens.type(refund.findViewById(R.id.tiet_claim_refund_account_info), "110123456789")
        Screens.type(refund.findViewById(R.id.tiet_claim_refund_user_name), "Tester")
        Screens.tap(refund, R.id.btn_save)
        // The save is complete when the screen finishes.
        waitUntil { refund.isFinishing }
        val again = Screens.open(RefundAccountSettingActivity::class.java, refundIntent)
        waitUntil { again.findViewById<TextView>(R.id.tiet_claim_refund_account_info).text.toString() == "110123456789" }
        // The bank picked at position 1 must be the one already selected in the reopened screen.
        assertEquals(banks.getItemAtPosition(1), again.findViewById<Spinner>(R.id.sp_banks).selectedItem)

        Screens.tap(settings, R.id.withdraw)
        val leave = Screens.open(LeaveServiceActivity::class.java, Screens.next(settings))
        assertEquals("탈퇴하면 계정이 삭제되어 이 계정으로 다시 로그인할 수 없습니다.", "${leave.findViewById<TextView>(R.id.tv_leave_service).text}") // what the button does, before it is pressed
        Screens.tap(leave, R.id.withdraw)
        waitUntil { leave.isFinishing }
        assertFalse(environment.currentMember.hasMember())
        // runCatching turns the expected sign-in error into a failed result instead of letting it
        // fail the test.
        assertTrue(runCatching {
            environment.apiManager.getService(MemberApi::class.java).signIn(LoginBody(email, "secret123")).blockingFirst()
        }.isFailure)
    }
}
