package com.norlanor.norvovia.view_login

import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.RecordingView
import com.norlanor.norvovia.models.FindEmail
import com.norlanor.norvovia.view_login.contract.FindEmailVerifyPhoneContract
import com.norlanor.norvovia.view_login.presenter.FindEmailVerifyPhonePresenter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.SharedServer

@RunWith(AppTestRunner::class)
class FindEmailVerifyPhonePresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    // In this screen the code field is read through getCountryCode and the app hash through
    // getVerificationCode.
    class View(private val phone: String) : RecordingView(), FindEmailVerifyPhoneContract.View {
        var code = ""
        var found: FindEmail? = null
        override fun setTimerVisibility(visibility: Int) {}
        override fun setVerifyEnabled(isEnabled: Boolean) {}
        override fun showLoading(isLoading: Boolean) {}
        override fun getPhoneNumber(): String = phone
        override fun onFindEmailDone() {}
        override fun getCountryCode(): String = code
        override fun getVerificationCode(): String = "apphash123"
        override fun fillCode(code: String) { this.code = code }
        override fun showErrorRes(resId: Int) { calls += "res:$resId" }
        override fun showMessage(message: String) { calls += "message:$message" }
        override fun setCodeVisible(isVisible: Boolean) {}
        override fun setReceiveEnabled(isEnabled: Boolean) { calls += "done:$isEnabled" }
        override fun showRemainingTime(time: String) {}
        override fun showTimer(time: String) {}
        override fun showFoundEmail(findEmail: FindEmail) { found = findEmail }
    }

    @Test
    fun aVerifiedPhoneFindsTheMembersEmail() {
        startAsUser()
        val phone = "01012345678"
        val view = View(phone)
        val presenter = FindEmailVerifyPhonePresenter(view, environment).apply { onCreate() }
        presenter.onReceiveButtonClicked()
        waitUntil { view.saw("res:${R.string.verification_code_is_sent}") }
        presenter.onSmsReceived(SharedServer.server.lastSmsMessage(phone))
        presenter.onVerifyButtonClicked()
        waitUntil { view.saw("done:true") }
        presenter.onDoneButtonClicked()
        assertEquals("tester@example.com", view.found?.email)
    }
}
