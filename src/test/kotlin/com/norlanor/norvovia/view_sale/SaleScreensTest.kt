package com.norlanor.norvovia.view_sale

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.tapTab
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.view.EventBannerWebActivity
import com.norlanor.norvovia.view_login.PhoneScreensTest
import com.norlanor.norvovia.view_login.VerifyPhoneActivity
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.SharedServer

/** On the screen: the Sale tab's private sale (countdown, coupon row, phone verification) and its banners. */
@RunWith(AppTestRunner::class)
class SaleScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    private fun MainActivity.saleTab(): View = run { tapTab(3); supportFragmentManager.fragments.first { it is SaleTabFragment }.requireView() }

    /** The private sale's rows once the given first row (its layout) is shown. */
    private fun View.privateRows(first: Int): RecyclerView =
        waitFor { findViewById<RecyclerView>(R.id.privateRecyclerView).takeIf { it.adapter!!.itemCount > 1 && it.childCount > 0 && it.adapter!!.getItemViewType(0) == first } }

    /** A row as a user reaches it: the list swiped to it. */
    private fun RecyclerView.row(position: Int): View = scrollToPosition(position).let { waitFor { findViewHolderForAdapterPosition(position)?.itemView } }

    /** The status row's picture takes the row's width, as the Sale tab's banner pictures do. */
    private fun RecyclerView.pictureFillsItsRow() = row(0).let { assertEquals(it.width, it.findViewById<View>(R.id.image).width) }

    @Test
    fun theMembersPrivateSaleCountsDownAndOpensItsProducts() {
        logIn("tester@example.com", "password1")
        val main = openMain()
        val tab = main.saleTab()
        val rows = tab.privateRows(R.layout.item_private_purchased) // the tester has an order
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.privateContainer).visibility)
        assertTrue(texts(tab.findViewById(R.id.descriptionPrivate)).single().contains("tester@example.com"))
        assertTrue(tab.findViewById<TextView>(R.id.privateRemainingDays).text.matches(Regex("\\d{2}")))
        assertEquals(listOf(R.string.sale_private_title, R.string.sale_remaining_days_label, R.string.sale_ranking_title).map(main::getString),
            listOf(R.id.titlePrivate, R.id.labelRemainingDays, R.id.titleRanking).map { tab.findViewById<TextView>(it).text.toString() }) // the sale's title, the days left's word, the ranking's title
        val time = tab.findViewById<TextView>(R.id.privateRemainingTime)
        val first = time.text.toString()
        assertTrue(first.matches(Regex("\\d{2}:\\d{2}:\\d{2}")))
        waitFor { time.text.toString().takeIf { it != first } } // the countdown ticks

        val purchased = rows.row(0)
        assertEquals(listOf(purchased.width, purchased.width), listOf(R.id.image, R.id.overlayImage).map { purchased.findViewById<View>(it).width }) // the photo and its cover fill the row
        assertEquals(purchased.findViewById<View>(R.id.image).top, purchased.findViewById<View>(R.id.overlayImage).top) // the cover lies over the photo
        val product = rows.row(1)
        assertEquals(listOf("%", "원"), listOf(R.id.percent, R.id.priceUnit).map { product.findViewById<TextView>(it).text.toString() }) // the units of its discount and price
        assertEquals(product.width, product.findViewById<View>(R.id.productImage).width) // its picture takes the cell's width
        product.performClick()
        assertTrue(next(main, ProductDetailsActivity::class.java).intent.getLongExtra("product_id", 0) > 0)
    }

    @Test
    fun aMemberWithoutAPhoneVerifiesItThenIssuesTheSalesCoupon() {
        logIn("nophone@example.com", "password3")
        val main = openMain()
        val tab = main.saleTab()
        val waiting = tab.privateRows(R.layout.item_private_needs_verification)
        waiting.pictureFillsItsRow()
        waiting.row(1).performClick() // the sale's products wait for the verification
        assertNull(shadowOf(main).peekNextStartedActivity())
        waiting.row(0).performClick()
        val verify = next(main, VerifyPhoneActivity::class.java)
        PhoneScreensTest.receiveCode(verify, "01055554444")
        Screens.tap(verify, R.id.signUpPolicy)
        Screens.tap(verify, R.id.done)
        waitFor { verify.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)

        // The verified member's sale offers its coupon; a tap issues it to the member.
        val rows = tab.privateRows(R.layout.item_private_issuable_coupon)
        rows.pictureFillsItsRow()
        rows.row(0).performClick()
        waitFor { Screens.toast()?.takeIf { it == main.getString(R.string.message_coupon_issued) } }
        val issued = environment.apiManager.getService(MemberApi::class.java).getIssuedCoupons(1, 20).blockingFirst().body()!!.data!!.payload
        assertEquals(listOf(1), issued.map { it.oldDiscountCoupon.id })
        tab.privateRows(R.layout.item_private_issued_coupon).pictureFillsItsRow()

        // The sale moves on to another coupon: tapping the tab again reloads it, and its row issues the new one.
        SharedServer.server.setPrivateSaleCoupon(2)
        try {
            main.tapTab(3)
            ShadowToast.reset()
            tab.privateRows(R.layout.item_private_issuable_coupon).row(0).performClick()
            assertEquals(main.getString(R.string.message_coupon_issued), waitFor { Screens.toast() })
        } finally {
            SharedServer.server.setPrivateSaleCoupon(1)
        }
    }

    @Test
    fun aGuestSeesNoPrivateSaleAndABannerOpensItsPage() {
        val main = openMain()
        val tab = main.saleTab()
        val pager = tab.findViewById<androidx.viewpager.widget.ViewPager>(R.id.banner)
        val image = waitFor { (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.eventBannerImageView) }.firstOrNull() }
        assertNotEquals(View.VISIBLE, tab.findViewById<View>(R.id.privateContainer).visibility)
        val top = waitFor { tab.findViewById<RecyclerView>(R.id.rankingRecyclerView).getChildAt(0) } // Field Jacket, on sale until today
        assertTrue(top.findViewById<View>(R.id.saleStatus).isShown)
        image.performClick()
        val page = next(main, EventBannerWebActivity::class.java)
        assertEquals("Sale picks", page.intent.getStringExtra("title"))
        assertEquals("shopapp://www.shop.example/coupons/1/products", page.intent.getStringExtra("url"))
    }
}
