package com.norlanor.norvovia.view_login

import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.RecordingView
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.requests.SignUpBody
import com.norlanor.norvovia.view_login.contract.PasswordChangeContract
import com.norlanor.norvovia.view_login.presenter.PasswordChangePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PasswordChangePresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    class View : RecordingView(), PasswordChangeContract.View {
        override fun showPasswordState(hasPassword: Boolean) { calls += "hasPassword:$hasPassword" }
        override fun showLoading(isLoading: Boolean) {}
        override fun showMessage(message: String) { calls += "message:$message" }
        override fun showErrorRes(resId: Int) { calls += "res:$resId" }
    }

    @Test
    fun aChangedPasswordIsTheOneThatLogsIn() {
        startAsUser()
        val email = "pw${System.nanoTime()}@example.com"
        environment.apiManager.getService(MemberApi::class.java)
            .signUp(SignUpBody(email, "secret123", "secret123", "01077778888", false)).blockingFirst()
        logIn(email, "secret123")

        val view = View()
        val presenter = PasswordChangePresenter(view, environment).apply { onCreate() }
        presenter.loadMemberInfo()
        waitUntil { view.saw("hasPassword:true") }
        presenter.reqPasswordChange("newsecret9", "newsecret9", "secret123")
        waitUntil { view.saw("finish") }
        assertTrue(view.saw("res:${R.string.message_password_change}"))

        environment.currentMember.logout()
        logIn(email, "newsecret9")
        assertEquals(email, environment.currentMember.member?.email)
    }
}
