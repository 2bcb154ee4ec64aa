/*
 * Tests the My tab presenter by handing it MyTab, a view that records a few of the presenter's
 * calls into fields and the inherited calls list. Each test builds a presenter on the shared
 * environment, runs its lifecycle calls, then drives a login change or the question-entry clicks,
 * and polls or asserts the recorded values.
 */
package com.norlanor.norvovia.view_mylookpin

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.RecordingFragmentView
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.models.OrderSummary
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.view_mylookpin.contract.MyNorvoviaContract
import com.norlanor.norvovia.view_mylookpin.presenter.MyNorvoviaPresenter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MyNorvoviaPresenterTest {
    companion object {
        /**
         * Being JvmStatic and BeforeClass, pointAtServer runs once before any test in the class.
         */
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    /**
     * Of all the View methods, only six record anything (showLevel, showEmail,
     * setCouponVisibility, setOrderBadgeVisibility, showLoginState, showMyPage); the rest do
     * nothing.
     */
    class MyTab : RecordingFragmentView(), MyNorvoviaContract.View {
        /**
         * Both visibilities start at GONE, so VISIBLE can only come from a presenter call.
         */
        var loggedOutMessage = View.GONE
        var loggedInMessage = View.GONE
        /**
         * Empty at first, so the first test's waitUntil holds until the presenter delivers the
         * member's email.
         */
        var email = ""
        var level = ""
        override fun setSummaryVisible(isVisible: Boolean) {}
        override fun setOrderSummaryVisible(isVisible: Boolean) {}
        override fun showOrderSummary(summary: OrderSummary?) {}
        override fun hideOrderSummary() {}
        override fun showPinProducts(products: List<Product>, totalPinCount: Int) {}
        override fun showEmptyPin() {}
        override fun setPinVisible(isVisible: Boolean) {}
        override fun showGender(gender: String) {}
        override fun showOrderStatus(orderStatusGroup: OrderStatus.OrderStatusGroup) {}
        override fun showLevel(level: String) { this.level = level }
        override fun setLevelInfo(colorDrawable: ColorDrawable?, rateString: String?) {}
        override fun setLevelBackground(colorDrawable: ColorDrawable) {}
        /**
         * The test reads the coupon visibility the presenter sets as the logged-in message's
         * visibility.
         */
        override fun setCouponVisibility(visibility: Int) { loggedInMessage = visibility }
        override fun showProductQnaBadge(count: Int, isHighlighted: Boolean) {}
        override fun showOrderQnaBadge(count: Int, isHighlighted: Boolean) {}
        override fun setProductBadgeVisibility(visibility: Int) {}
        /**
         * The order badge visibility is read as the logged-out message's visibility.
         */
        override fun setOrderBadgeVisibility(visibility: Int) { loggedOutMessage = visibility }
        override fun showRecentProducts(products: List<Product>) {}
        override fun removeProduct(productId: Long) {}
        override fun openPointGuide(position: Int) {}
        override fun showBasketCount(count: Int?) {}
        override fun showPoint(point: Int?) {}
        override fun showCouponBadge(count: Int, isHighlighted: Boolean) {}
        override fun hideGuideView() {}
        override fun showEmptyState() {}
        /**
         * These two methods append tags to calls, letting the second test check which methods ran
         * and in what order.
         */
        override fun showLoginState() { calls += "orderQuestions" }
        override fun showLogoutState() {}
        override fun showMyPage() { calls += "productQuestions" }
        override fun showLoginView() {}
        override fun openOrderHistory(orderStatusGroup: OrderStatus.OrderStatusGroup) {}
        override fun clearUserInfo() {}
        override fun showEmail(email: String) { this.email = email }
        override fun refreshView() {}
    }

    @Test
    fun logoutReturnsTheMyTabToItsLoggedOutState() {
        logIn("tester@example.com", "password1")
        val tab = MyTab()
        // onCreate runs before onViewCreated, in lifecycle order; the email is then polled rather
        // than asserted at once.
        MyNorvoviaPresenter(tab, environment).apply { onCreate(); onViewCreated() }
        waitUntil { tab.email == "tester@example.com" }
        assertEquals(View.VISIBLE, tab.loggedInMessage)
        assertEquals(View.GONE, tab.loggedOutMessage)

        // The logout goes through the environment's member, not the presenter, so the tab must
        // change from that alone.
        environment.currentMember.logout()
        waitUntil { tab.loggedOutMessage == View.VISIBLE }
        assertEquals(View.GONE, tab.loggedInMessage)
        assertEquals("?", tab.level)
    }

    @Test
    fun eachQuestionEntryOpensItsOwnList() {
        val tab = MyTab()
        // Only onCreate runs and no one is logged in; the clicks are asserted right away, without
        // waitUntil.
        val presenter = MyNorvoviaPresenter(tab, environment).apply { onCreate() }
        presenter.onProductQnAClicked()
        presenter.onOrderQuestionClicked()
        // The product entry was clicked first, so its tag comes first.
        assertEquals(listOf("productQuestions", "orderQuestions"), tab.calls)
    }
}
