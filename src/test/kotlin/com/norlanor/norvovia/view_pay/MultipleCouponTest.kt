/*
 * Drives a new member through the basket, checkout, the coupon list and the coupon's product
 * picker against the shared stub server, and asserts the amounts each screen shows. Each screen is
 * built from the intent the one before it started, so the steps must run in this order. Every tap
 * idles the main looper so the app's reaction is drawn before the next check. The checkout
 * controller is kept so the test can destroy it at the end.
 */
package com.norlanor.norvovia.view_pay

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.CouponApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.customview.SelectionSameItemSpinner
import com.norlanor.norvovia.customview.coupon.CouponProductItemView
import com.norlanor.norvovia.databinding.BasePageBinding
import com.norlanor.norvovia.databinding.ItemBasketProductBinding
import com.norlanor.norvovia.databinding.ListScreenBinding
import com.norlanor.norvovia.databinding.SectionedToolbarBinding
import com.norlanor.norvovia.databinding.SubmitBinding
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.requests.IssueCouponBody
import com.norlanor.norvovia.models.requests.OptionIdsBody
import com.norlanor.norvovia.models.requests.SignUpBody
import com.norlanor.norvovia.view_coupon.CouponSelectActivity
import com.norlanor.norvovia.view_coupon.CouponSelectProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.SharedServer
import java.time.Duration

/**
 * A coupon for several products ("multiple"): from the cart's two products to
 * checkout, the coupon screen opens the product picker for it; the picker names each product above
 * its price, refuses a product that misses the coupon's minimum, and the products picked take their
 * discount off the checkout total.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class MultipleCouponTest {

    /**
     * Clicks, then advances the main looper's clock by 400 ms so work the click posts, delayed or
     * not, runs. The gap also keeps taps further apart than the 300 ms in which the app's buttons
     * take one tap.
     */
    private fun tap(view: android.view.View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /**
     * Reads the data-binding object of the layout set as the screen's content, the first child of
     * android.R.id.content. The !! fails the test at once if that layout has no binding.
     */
    private fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun <T : Activity> open(from: Activity, screen: Class<T>): T = Screens.open(screen, Screens.next(from))

    @Test
    fun theMultipleCouponGoesOnThePickedProducts() {
        startAsUser()
        // The nano-time suffix gives each run a fresh address, so sign-up does not clash with a
        // member an earlier run left on the shared server.
        val email = "multicoupon${System.nanoTime()}@example.com"
        environment.apiManager.getService(MemberApi::class.java).signUp(SignUpBody(email, "secret123", "secret123", "01066665555", false)).blockingFirst()
        logIn(email, "secret123")
        environment.apiManager.getService(CouponApi::class.java).issueCoupon(IssueCouponBody(id = "5")).blockingFirst() // "Duo 10%", for several products
        environment.apiManager.getService(MemberApi::class.java) // the knit (39,000) and the skirt (29,000)
            .addToCart(OptionIdsBody().apply { addOptionId(1031); addOptionId(1061) }).blockingFirst()

        val basket = Screens.open(BasketActivity::class.java)
        val cart = binding<ListScreenBinding>(basket)
        waitUntil { cart.recyclerView.descendants.count { it is android.widget.CheckBox } == 2 }
        // Checking both rows puts 39,000 + 29,000 = 68,000 in the footer.
        cart.recyclerView.children.mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ItemBasketProductBinding }.toList()
            .forEach { tap(it.selectCheckBox) }
        assertEquals("68,000원", cart.footerText.text.toString())
        tap(cart.rightButton)

        // Built through a kept controller rather than open, so the checkout can be destroyed at
        // the end.
        val leave = Robolectric.buildActivity(PurchaseActivity::class.java, Screens.next(basket)).setup()
        val checkout = leave.get()
        val form = binding<SectionedToolbarBinding>(checkout)
        waitUntil { form.firstSection.totalText.text.toString() == "6,800원" } // the order's prepared coupon: 10% of both
        tap(form.firstSection.addButton)
        val select = open(checkout, CouponSelectActivity::class.java)
        val coupons = binding<SubmitBinding>(select)
        waitUntil { coupons.container.descendants.count { it is SelectionSameItemSpinner } == 2 }
        val spinner = coupons.container.descendants.filterIsInstance<SelectionSameItemSpinner>().first()
        // The coupon is found by its name, so its position among the spinner's items does not
        // matter. first throws if no item carries that name.
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as? MyCoupon)?.oldDiscountCoupon?.name == "Duo 10%" })

        // Choosing the coupon makes the coupon screen start the product picker, which open then
        // builds.
        val picker = open(select, CouponSelectProductActivity::class.java)
        val page = binding<BasePageBinding>(picker)
        waitUntil { page.detailText.text == "-6,800원" } // both rows start checked
        val rows = page.linearLayout.children.filterIsInstance<CouponProductItemView>()
            .map { row -> listOf(R.id.titleText, R.id.priceText).map { row.findViewById<TextView>(it).text.toString() } }.toList()
        // The picker lists the skirt before the knit, each title above its price. The
        // destructuring below relies on this order.
        assertEquals(listOf(listOf("Pleated Midi Skirt(navy/M)", "29,000원"), listOf("Wool Blend Crew Knit(grey/F)", "39,000원")), rows)
        val (skirt, knit) = page.linearLayout.children.filterIsInstance<CouponProductItemView>().toList()
        tap(knit) // the skirt alone (29,000) is under the coupon's 30,000
        // With only the skirt checked, the detail line shows the condition message instead of an
        // amount.
        waitUntil { page.detailText.text == "쿠폰 사용 조건에 맞지 않는 주문입니다" }
        tap(page.button)
        // Confirming while the condition fails is refused with the coupon-condition toast.
        assertEquals(picker.getString(R.string.message_fail_coupon_condition), ShadowToast.getTextOfLatestToast())
        tap(knit)
        // Rechecking the knit brings back 10% of 68,000.
        waitUntil { page.detailText.text == "-6,800원" }
        tap(skirt)
        // With only the knit left, the discount is 10% of 39,000 = 3,900.
        waitUntil { page.detailText.text == "-3,900원" }
        tap(page.button)
        assertTrue(picker.isFinishing)

        // The coupon screen's submit button then reads the discount picked, 3,900.
        waitUntil { coupons.submitButton.text == select.getString(R.string.total_discounted_price_format, "3,900") }
        tap(coupons.submitButton)
        assertEquals("3,900원", form.firstSection.totalText.text.toString())
        // The checkout total becomes 68,000 − 3,900 = 64,100.
        assertEquals("64,100원", form.firstSection.colorText.text.toString())
        leave.destroy() // the member leaves checkout, which forgets its coupons
    }

    companion object {
        /**
         * Runs once before the class's test, so the API calls and screens above reach
         * SharedServer.
         */
        @BeforeClass
        @JvmStatic
        fun pointAtSharedServer() = SharedServer.pointAppAtServer()
    }
}
