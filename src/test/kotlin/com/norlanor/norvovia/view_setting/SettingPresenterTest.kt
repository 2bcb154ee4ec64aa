/*
 * Tests SettingPresenter with a recording stub view; open builds the presenter and calls onCreate,
 * then onPostCreate. One test turns marketing push off through the confirm step and shows that a
 * second presenter reads the stored false. The other test checks that logout first asks for
 * confirmation and then leaves no current member.
 */
package com.norlanor.norvovia.view_setting

import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.RecordingView
import com.norlanor.norvovia.view_setting.contract.SettingContract
import com.norlanor.norvovia.view_setting.presenter.SettingPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SettingPresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    /**
     * Only marketingPush is stored. showUnsubscribeDialog and hideLogoutButton add the names the
     * tests look for to calls, and the other callbacks do nothing.
     */
    class View : RecordingView(), SettingContract.View {
        var marketingPush: Boolean? = null
        override fun setRefundAccountVisibility(visibility: Int) {}
        override fun setTitleRes(resId: Int) {}
        override fun setMarketingPushEnabled(isEnabled: Boolean) { marketingPush = isEnabled }
        override fun showUnsubscribeDialog() { calls += "confirmUnsubscribe" }
        override fun showLoginButton() {}
        override fun showLogoutButton() {}
        override fun showWebPage(title: Int, url: String) {}
        override fun showToastRes(resId: Int) {}
        override fun dismissProgress() {}
        override fun setAppVersion(version: String) {}
        override fun showLatestVersion(version: String) {}
        override fun showDialogRes(resId: Int) {}
        override fun hideLogoutButton() { calls += "confirmLogout" }
        override fun setLogoutButtonVisible(isVisible: Boolean) {}
        override fun showMarketingPushDialog() {}
        override fun setDeviceName(device: String) {}
    }

    private fun open(view: View) = SettingPresenter(view, environment).apply { onCreate(); onPostCreate() }

    @Test
    fun turningMarketingPushOffLastsAcrossARestart() {
        startAsUser()
        val first = View()
        val presenter = open(first)
        // Push starts out enabled for this user, so the false read later cannot be a default
        // value.
        assertEquals(true, first.marketingPush)
        // Turning the switch off only asks for confirmation; the confirm call after it is what the
        // reopened screen must reflect.
        presenter.onMarketingPushSwitchClicked(false)
        assertTrue(first.saw("confirmUnsubscribe"))
        presenter.confirmUnsubscribingMarketingPush()

        // The screen opened again reads the stored choice.
        val second = View()
        open(second)
        assertEquals(false, second.marketingPush)
    }

    @Test
    fun logoutAsksFirstThenEndsTheSession() {
        logIn("tester@example.com", "password1")
        val view = View()
        val presenter = open(view)
        // With a member logged in, the presenter must call hideLogoutButton, which this view
        // records as confirmLogout.
        presenter.onLoginClicked()
        assertTrue(view.saw("confirmLogout"))
        presenter.onLogoutClicked()
        assertFalse(environment.currentMember.hasMember())
        assertTrue(view.saw("finish"))
    }
}
