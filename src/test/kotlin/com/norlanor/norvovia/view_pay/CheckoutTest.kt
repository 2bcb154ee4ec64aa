/*
 * Drives the purchase, payment page and payment result presenters with views that record their
 * calls, against the shared server. placeOrder leaves a chosen product in MemoryCache under a key
 * and passes that key to PurchasePresenter. It then runs the presenter's create steps, tries using
 * all points and then none, and is refused with an empty address. With a full address it places
 * the order and returns the view holding the pay URL. The URL's last segment is the order number,
 * which the payment result presenter looks up before and after the server marks it paid.
 */
package com.norlanor.norvovia.view_pay

import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.ShippingInfos
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.contract.PayResultContract
import com.norlanor.norvovia.view_pay.contract.PayWebContract
import com.norlanor.norvovia.view_pay.contract.PurchaseContract
import com.norlanor.norvovia.view_pay.presenter.PayResultPresenter
import com.norlanor.norvovia.view_pay.presenter.PayWebPresenter
import com.norlanor.norvovia.view_pay.presenter.PurchasePresenter
import com.norlanor.norvovia.models.PayResult
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption.SelectedOption
import com.norlanor.norvovia.models.Product
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.SharedServer
import java.time.Duration

/**
 * Checkout refuses an empty address and places the order on the server,
 * the payment page is loaded with the member's token, and the result screen shows what the billing
 * stand-in says (unpaid until the test itself marks the order paid).
 */
@RunWith(AppTestRunner::class)
class CheckoutTest {

    /**
     * Members shared by the three recording views: messages by resource id, whether finish was
     * called, and a lifecycle stream.
     */
    private open class ActivityViewBase {
        val messageRes = mutableListOf<Int>()
        var finished = false
        /**
         * A new subject that never emits, so no lifecycle event from these views ends a
         * presenter's subscriptions.
         */
        fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        fun finish() { finished = true }
    }

    private class PurchaseView : ActivityViewBase(), PurchaseContract.View {
        var shippingList: List<ShippingInfos>? = null
        var payUrl: String? = null
        var payProductIds: Set<Long>? = null
        val messages = mutableListOf<String>()
        override fun showMessage(message: String) { messages += message }
        override fun showPriceSummary(productTotalPrice: Int, discountedPrice: Int, usedCouponPrice: Int, usedPointPrice: Int, totalPrice: Int) {}
        override fun showAddressList(shippingInfosData: List<ShippingInfos>) {}
        override fun showShippingList(shippingInfosData: List<ShippingInfos>) { shippingList = shippingInfosData }
        override fun showCouponCount(count: Int) {}
        var point = ""
        override fun showPoint(point: String) { this.point = point }
        override fun showPayMethods(methods: List<List<String>>) {}
        override fun showLoading(isLoading: Boolean) {}
        override fun clearCoupons() {}
        /**
         * The set is copied, so later changes the presenter makes to its own set do not show here.
         */
        override fun openPayWeb(url: String, productIdSet: HashSet<Long>) { payProductIds = HashSet(productIdSet); payUrl = url }
        override fun showCount(count: Int) {}
        override fun showMaxPoint(point: Int) {}
        override fun showShippingInfos(shippingInfos: ShippingInfos) {}
        override fun showUsablePoint(point: Int) {}
        override fun showAddress(address: Address) {}
        override fun setShippingInfo(isAliases: Boolean, shippingInfo: ShippingInfos) {}
        override fun showEmptyShipping() {}
        override fun clearTypedAddress() {}
        override fun showMessageRes(resId: Int) { messageRes += resId }
        override fun showProductsByPartner(productsMap: Map<String, List<PartnerProductWithSelectedOption>>) {}
    }

    private class PayWebView : ActivityViewBase(), PayWebContract.View {
        /**
         * The URL together with the extra headers it was loaded with.
         */
        var loaded: Pair<String, Map<String, String>>? = null
        override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) { loaded = url to additionalHttpHeaders }
    }

    private class PayResultView : ActivityViewBase(), PayResultContract.View {
        var result: PayResult? = null
        override fun setLoadingVisible(isVisible: Boolean) {}
        override fun showPayResult(payResult: PayResult) { result = payResult }
        override fun showProducts(products: List<Product>) {}
        override fun showMessage(message: String) {}
    }

    /**
     * Polls for up to 20 seconds and returns quietly on timeout, leaving the failure to the
     * assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20) // requests run on Rx io threads
        }
    }

    /**
     * Logs in by setting the member and token directly; the same token is expected in the payment
     * page's Authorization header.
     */
    private fun memberEnvironment(): Environment {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        return environment
    }

    /** What the option sheet leaves for checkout: product 101 with one unit of its first option. */
    private fun cacheChosenProduct(environment: Environment) {
        // Product 101 is fetched from the server, and its first option is the one chosen.
        val product = environment.apiManager.getService(ProductApi::class.java)
            .getPartnerProduct(101).lift(environment.apiManager.createResponseTransformer()).blockingFirst().data!!.payload!!
        val option = product.info!!.options!!.data[0]
        // This key is the one placeOrder passes as bigdata_id, so the two must match.
        MemoryCache.put("selected_partner_product_list", arrayListOf(PartnerProductWithSelectedOption(product,
            mutableListOf(SelectedOption(option.id, selectedCount = 1, data = option.data)))))
    }

    /**
     * onCreate, intent and onPostCreate run in the same order as the activity's lifecycle, and the
     * shipping list arriving shows that setup finished.
     */
    private fun placeOrder(environment: Environment): PurchaseView {
        cacheChosenProduct(environment)
        val view = PurchaseView()
        val presenter = PurchasePresenter(view, environment)
        presenter.onCreate()
        presenter.intent(Intent().putExtra("bigdata_id", "selected_partner_product_list"))
        presenter.onPostCreate()
        waitFor { view.shippingList != null }
        // The member's point balance, read from the API.
        val have = environment.apiManager.getService(MemberApi::class.java).getOrderPointsSimple().blockingFirst().point
        presenter.reqIsOrderPointsValid("$have") // all points with no coupon: fewer than the price, so all are taken
        // The point is shown in the compact number format, so the expected text is built with the
        // same formatter.
        waitFor { view.point == NumberFormatter.formatCompact(have) }
        assertEquals(NumberFormatter.formatCompact(have), view.point)
        presenter.reqIsOrderPointsValid("0") // then none for this order
        waitFor { view.point == "0" }

        // Every address field is empty.
        presenter.setTypedAddressInfo("", "", "", "", "", "", "")
        presenter.onPurchaseButtonClicked(0)
        // Exactly one refusal, the one asking for a phone number.
        assertEquals(listOf(R.string.buy_product_insert_phonenumber_please_message), view.messageRes)

        presenter.setTypedAddressInfo("Kim Tester", "01012345678", "06236", "Teheran-ro 1", "101", "", "")
        // The card payment method is chosen before purchasing.
        presenter.onMethodClicked("card")
        presenter.onPurchaseButtonClicked(0)
        // Waits for a pay URL or an error message, so a failed order returns early and the
        // caller's assertion prints the messages.
        waitFor { view.payUrl != null || view.messages.isNotEmpty() }
        return view
    }

    @Test
    fun checkoutRefusesAnEmptyAddressThenPlacesTheOrder() {
        val environment = memberEnvironment()
        // The member's order count before the purchase, taken from the list's totalCount, with 0
        // when the meta is missing.
        val ordersBefore = environment.apiManager.getService(MemberApi::class.java).getOrderProducts(1, 50)
            .lift(environment.apiManager.createResponseTransformer()).blockingFirst().data?.meta?.totalCount ?: 0

        val view = placeOrder(environment)
        // On failure, the assertion message shows what the presenter reported.
        assertTrue("messages ${view.messages}", view.payUrl!!.contains("/pay/"))
        // Only product 101 was chosen, so the payment page receives just its id.
        assertEquals(setOf(101L), view.payProductIds)
        val ordersAfter = environment.apiManager.getService(MemberApi::class.java).getOrderProducts(1, 50)
            .lift(environment.apiManager.createResponseTransformer()).blockingFirst().data?.meta?.totalCount ?: 0
        // Placing the order adds exactly one order on the server.
        assertEquals(ordersBefore + 1, ordersAfter)
    }

    @Test
    fun thePaymentPageCarriesTheTokenAndTheResultFollowsTheBillingService() {
        val environment = memberEnvironment()
        val payUrl = placeOrder(environment).payUrl!!
        // The pay URL's last path segment is the order number.
        val orderNum = payUrl.substringAfterLast("/")

        val web = PayWebView()
        // apply runs onCreate on the presenter, and intent is then called on the same presenter
        // with the pay URL and product ids.
        PayWebPresenter(web, environment).apply { onCreate() }
            .intent(Intent().putExtra("pay_url", payUrl).putExtra("product_ids", hashSetOf(101L)))
        assertEquals(payUrl, web.loaded?.first)
        // The header is "Token " followed by the member's token.
        assertEquals("Token member-token-1", web.loaded?.second?.get("Authorization"))

        val unpaid = PayResultView()
        PayResultPresenter(unpaid, environment).apply { onCreate() }.intent(Intent().putExtra("order_num", orderNum))
        waitFor { unpaid.result != null }
        assertNotNull(unpaid.result)
        // Before the server marks the order paid, the result is not a success.
        assertFalse(unpaid.result!!.isSuccess)

        // Marks the order paid on the shared server, which the next lookup of the result follows.
        SharedServer.server.markOrderPaid(orderNum)
        val paid = PayResultView()
        // A new view and presenter, so the earlier result cannot satisfy the wait.
        PayResultPresenter(paid, environment).apply { onCreate() }.intent(Intent().putExtra("order_num", orderNum))
        waitFor { paid.result != null }
        assertTrue(paid.result!!.isSuccess)

        // An order number the server does not know: the result screen says so instead of staying blank.
        Robolectric.buildActivity(PayResultActivity::class.java, Intent().putExtra("order_num", "$orderNum-0")).setup()
        // Waits for any toast to appear, since the exact text is not compared.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    /**
     * BeforeClass runs once, before any test in this class.
     */
    companion object {
        /** Another test class may have pointed the settings elsewhere; this one marks orders paid on the shared server. */
        @BeforeClass
        @JvmStatic
        fun pointAtSharedServer() = SharedServer.pointAppAtServer()
    }
}
