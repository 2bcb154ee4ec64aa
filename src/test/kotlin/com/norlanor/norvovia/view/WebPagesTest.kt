/*
 * Builds the web screens from intents and drives their WebViewClient and the JavaScript interface
 * named Android by hand. DefaultWebActivity shows its title and loads its HTML data.
 * EventBannerWebActivity, for a page on the API host, injects the user's token through a
 * javascript URL and exposes a WebBridge whose actions start screens or switch tabs. A page on
 * another host gets neither the token nor the bridge's actions. The banner list opens the event
 * page for a tapped banner.
 */
package com.norlanor.norvovia.view

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.AccountTestSupport
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.IntegerStateSubject
import com.norlanor.norvovia.view.web.WebBridge
import com.norlanor.norvovia.view_search.BannerListActivity
import com.norlanor.norvovia.view_today.TodayTabProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web pages, the page's bridge actions and the event banner list. */
@RunWith(AppTestRunner::class)
class WebPagesTest {
    /**
     * Fetched on each use, so it is the current test run's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aWebPageShowsItsRawDataUnderItsTitle() {
        val page = Robolectric.buildActivity(DefaultWebActivity::class.java, Intent(app, DefaultWebActivity::class.java)
            .putExtra("title", "이용약관").putExtra("data", "<p>terms</p>")).setup().get()
        val toolbar = page.findViewById<android.view.ViewGroup>(R.id.toolbar)
        // The title is looked for among the toolbar's TextView children rather than by id.
        assertTrue((0 until toolbar.childCount).any { (toolbar.getChildAt(it) as? android.widget.TextView)?.text == "이용약관" })
        // The data extra is loaded as HTML with a base URL, not as a URL to fetch.
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("terms"))
        // An intent link that names only an app (no data part) stays with the page.
        val view = page.findViewById<WebView>(R.id.webView)
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "intent:#Intent;package=com.example.pay;end"))
    }

    @Test
    fun theEventPageLoadsItsUrlAndItsBridgeOpensTheFastDeliveryList() {
        // The page opens with a user already started, so there is a user token to inject.
        AccountTestSupport.startAsUser()
        val url = "${NorvoviaApplication.apiBaseUrl}events/winter" // the app's own host: the stand-in server here
        val page = Robolectric.buildActivity(EventBannerWebActivity::class.java, Intent(app, EventBannerWebActivity::class.java)
            .putExtra("url", url).putExtra("title", "Winter")).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        // onPageStarted is called by hand, because Robolectric's WebView only records loads; the
        // client then loads a javascript URL that calls setAuthToken with 'user' first.
        web.webViewClient.onPageStarted(page.findViewById(R.id.webView), url, null)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("javascript:setAuthToken('user'"))
        // The bridge is registered under the name Android for the app's own host.
        assertTrue(web.getJavascriptInterface("Android") is WebBridge)
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(page.findViewById(R.id.webView), "intent:#Intent;package=com.example.pay;end"))

        (web.getJavascriptInterface("Android") as WebBridge).eventPageActionHandler("/today/fast")
        // The /today/fast action starts the list with the same filter that the deep link passes,
        // then finishes the page.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(TodayTabProductListActivity::class.java.name, next.component!!.className)
        assertEquals("only_excellent", next.getStringExtra("delivery_filter_start_value"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun aPageOnAnotherSiteGetsNeitherTheSignInNorTheBridge() {
        AccountTestSupport.startAsUser()
        val screen = Robolectric.buildActivity(EventBannerWebActivity::class.java, Intent(app, EventBannerWebActivity::class.java)
            .putExtra("url", "${NorvoviaApplication.apiBaseUrl}events/winter")).setup()
        val view = screen.get().findViewById<WebView>(R.id.webView)
        val web = shadowOf(view)
        // The client sees a page start and finish on another host, and the pause and resume that
        // follow must not inject the token either.
        web.webViewClient.onPageStarted(view, "https://shop.other.example/", null) // a link on the page leads to another site
        web.webViewClient.onPageFinished(view, "https://shop.other.example/")
        screen.pause().resume()
        // The last loaded URL is also the failure message, so a wrong injection shows what was
        // loaded.
        assertFalse(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("javascript:setAuthToken"))
        (web.getJavascriptInterface("Android") as WebBridge).eventPageActionHandler("/login")
        // /login, which starts the login screen in the test below, starts nothing for a page on
        // another host.
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }

    @Test
    fun eachBridgeActionOpensItsScreen() {
        AccountTestSupport.startAsUser()
        val page = Robolectric.buildActivity(EventBannerWebActivity::class.java, Intent(app, EventBannerWebActivity::class.java)
            .putExtra("url", "https://event.example/winter")).setup().get()
        // A bridge built directly on the page, with a second argument that is a lambda always
        // returning true.
        val bridge = WebBridge(page) { true }
        mapOf(
            "/profile" to "view_setting.EditProfileActivity", "/login" to "view_login.LoginActivity",
            "/phoneAuth" to "view_login.VerifyPhoneActivity", "/banners?position=coordi_top" to "view_search.BannerListActivity",
            "/web?redirect_url=https://event.example/a&title=A" to "view.EventBannerWebActivity",
            "/products/101" to "view_product.ProductDetailsActivity", "/coordi/1" to "view_coordi.CoordiDetailActivity",
            "/member/coupons" to "view_coupon.MyCouponActivity", "/today/special" to "view_today.SpecialPriceProductsActivity",
            "/stores/1" to "view_store.StoreDetailActivity"
        ).forEach { (action, screen) ->
            bridge.eventPageActionHandler(action)
            waitUntil { shadowOf(page).peekNextStartedActivity() != null } // a store is loaded first
            // Each action's started intent is taken off the queue, so the next waitUntil sees only
            // the next action's start.
            assertEquals(action, "com.norlanor.norvovia.$screen", shadowOf(page).nextStartedActivity.component!!.className)
        }
        bridge.eventPageActionHandler("/sale")
        // /sale starts nothing but emits 3 on IntegerStateSubject, the same page index that the
        // sale link selects in Main, and it finishes the page.
        assertEquals(3, IntegerStateSubject.observeInteger().value)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aBannerInTheListOpensItsPage() {
        AccountTestSupport.startAsUser()
        IntegerStateSubject.emitInteger(2) // a tab chosen before, by a link or a page action
        val list = Robolectric.buildActivity(BannerListActivity::class.java, Intent(app, BannerListActivity::class.java)
            .putExtra("position", "rank_top")).setup().get()
        val items = list.findViewById<RecyclerView>(R.id.itemList)
        // The banners come from the server, so the test waits for the first row before clicking
        // it.
        waitUntil { items.childCount > 0 }
        items.getChildAt(0).performClick()
        // Idling runs the click's posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(EventBannerWebActivity::class.java.name, next.component!!.className)
        // The title extra is the name the server returns for the rank_top banner.
        assertEquals("Top stores", next.getStringExtra("title"))
    }
}
