/*
 * Starts links the way Android would. A VIEW intent is resolved against the manifest to
 * SplashActivity, and Splash runs until it starts an activity. That started intent is used to
 * build MainActivity, whose own started activities are searched for the expected screen. The tests
 * cover product ids, a tab switch, push extras, a delivery filter, a table of paths fed straight
 * to DeepLinkParser, and a deferred link set on AppsFlyerLib before a plain launch.
 */
package com.norlanor.norvovia.utils

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.viewpager.widget.ViewPager
import com.appsflyer.AppsFlyerLib
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.FakeActivity
import com.norlanor.norvovia.view.SplashActivity
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_store.StoreDetailActivity
import com.norlanor.norvovia.view_today.TodayTabProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link Android delivers to the splash reaches its screen or tab through the main screen. */
@RunWith(AppTestRunner::class)
class DeepLinkJobTest {

    /** The link as Android delivers it (the manifest's VIEW filter), through Splash to Main. */
    private fun openLink(link: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        // Resolving with only the package set proves that the manifest's filter sends the link to
        // SplashActivity, not merely that Splash can handle it when named.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        // Main must receive the link unchanged as its intent data.
        return throughSplash(view).also { assertEquals(link, it.intent.dataString) }
    }

    private fun throughSplash(intent: Intent): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Set before Splash is built, so it is in place while Splash runs its setup.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60") // a device has one
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // peekNextStartedActivity leaves the started intent queued, so the next line can still
        // take it.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // The intent Splash started, with its extras and data, becomes Main's intent, just as the
        // hand-off would deliver it.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /** What the main screen opened for the link (a device without a gender also gets the gender choice). */
    private fun opened(main: MainActivity, screen: Class<*>): Intent =
        generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == screen.name }

    @Test
    fun aProductLinkOpensTheProduct() {
        // The id in the path reaches the product screen as a long extra, 101.
        val next = opened(openLink("shopapp://www.shop.example/products/101"), ProductDetailsActivity::class.java)
        assertEquals(101L, next.getLongExtra("product_id", 0))
    }

    @Test
    fun aProductLinkWithAMistypedIdStillOpensTheProductScreen() {
        // A non-numeric id segment still routes to the product screen; with a default of 0, the
        // read only shows that no nonzero id was passed.
        val next = opened(openLink("shopapp://www.shop.example/products/knit"), ProductDetailsActivity::class.java)
        assertEquals(0L, next.getLongExtra("product_id", 0)) // no product id rather than a failed link
    }

    @Test
    fun anOpenedPushsExtrasOpenTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // This intent has no link data: the flag extra plus store_id, as the push notification's
        // intent carries them, must lead Main to the store screen.
        val main = throughSplash(Intent(app, SplashActivity::class.java).putExtra("isOneSignalMessage", true).putExtra("store_id", 6L))
        assertEquals(6L, opened(main, StoreDetailActivity::class.java).getLongExtra("store_id", 0))
    }

    @Test
    fun aTabLinkSwitchesTheMainTab() {
        val main = openLink("shopapp://www.shop.example/sale")
        // The looper is idled before the pager is read, so the switch to the sale tab, page 3, has
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun theFastDeliveryLinkPassesItsFilterAsTheListReadsIt() {
        val next = opened(openLink("shopapp://www.shop.example/today/fast"), TodayTabProductListActivity::class.java)
        // today/fast becomes the filter value that the list screen reads from its start extra.
        assertEquals("only_excellent", next.getStringExtra("delivery_filter_start_value"))
    }

    @Test
    fun eachPathItKnowsOpensItsScreen() {
        // A FakeActivity that is built but not set up serves as the starting context;
        // startDeepLink is called directly, without going through Splash or Main.
        val from = Robolectric.buildActivity(FakeActivity::class.java).get()
        mapOf(
            "basic" to "view_basic.NorvoviaBasicIntroActivity", "banners?position=coordi_top" to "view_search.BannerListActivity",
            "web?redirect_url=https://event.example/a" to "view.EventBannerWebActivity", "member/questions" to "view_setting.MyProductQuestionActivity",
            "member/bookmarks" to "view_mylookpin.FavoriteStoresActivity", "member/coordi" to "view_mylookpin.CoordiLikeActivity",
            "member/pins" to "view_mylookpin.MyProductsActivity", "member/cart" to "view_pay.BasketActivity",
            "member/contacts" to "view_setting.MyOrderQuestionActivity", "member/point" to "view_order.PointGuideActivity",
            "member/coupons?tab=1" to "view_coupon.MyCouponActivity", "member/orders?filter_group=ship_ing" to "view_order.OrderHistoryActivity",
            "stores/1" to "view_store.StoreDetailActivity", "coordi/1" to "view_coordi.CoordiDetailActivity",
            "special_price/3" to "view.EventBannerWebActivity", "search/product?keyword=knit" to "view_search.SearchWithTextActivity",
            "search/coordi?keyword=casual" to "view_coordi.CoordiSearchActivity", "today/new" to "view_today.TodayTabProductListActivity",
            "today/special" to "view_today.SpecialPriceProductsActivity", "ranking/products?product_main_category_name=top" to "view_today.TodayTabProductListActivity",
            "member/orders/20261201-0001" to "view_order.OrderHistoryActivity", "coupons/1/products" to "view_coupon.CouponProductsActivity"
        ).forEach { (path, screen) ->
            DeepLinkParser.startDeepLink(from, DeepLinkParser.parseUri(Uri.parse("shopapp://www.shop.example/$path")))
            // nextStartedActivity removes each start it returns, so every path is checked against
            // its own intent, and the path serves as the failure message. Both member/orders forms
            // reach the history screen, and today/new and ranking share the list screen.
            assertEquals(path, "com.norlanor.norvovia.$screen", shadowOf(from).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun aNewInstallFromACampaignLinkOpensTheLinksScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The deferred link is set on the AppsFlyer singleton before Splash starts, and the launch
        // intent carries no data, so product 102 can only come from it.
        AppsFlyerLib.getInstance().setDeferredDeepLink("shopapp://www.shop.example/products/102")
        try {
            val main = throughSplash(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            assertEquals(102L, opened(main, ProductDetailsActivity::class.java).getLongExtra("product_id", 0))
        } finally {
            // Cleared in finally so the singleton's link does not carry into later tests in the
            // same process.
            AppsFlyerLib.getInstance().setDeferredDeepLink(null)
        }
    }
}
