package com.norlanor.norvovia.utils

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.viewpager.widget.ViewPager
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.SplashActivity
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_today.TodayTabProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 4 of issue 6: a link Android delivers to the splash reaches its screen or tab through the main screen. */
@RunWith(AppTestRunner::class)
class DeepLinkJobTest {

    /** The link as Android delivers it (the manifest's VIEW filter), through Splash to Main. */
    private fun openLink(link: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60") // a device has one
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val splashClass = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, splashClass)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, view).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(link, toMain.dataString)
        return Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
    }

    /** What the main screen opened for the link (a device without a gender also gets the gender choice). */
    private fun opened(main: MainActivity, screen: Class<*>): Intent =
        generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == screen.name }

    @Test
    fun aProductLinkOpensTheProduct() {
        val next = opened(openLink("shopapp://www.shop.example/products/101"), ProductDetailsActivity::class.java)
        assertEquals(101L, next.getLongExtra("product_id", 0))
    }

    @Test
    fun aTabLinkSwitchesTheMainTab() {
        val main = openLink("shopapp://www.shop.example/sale")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun theFastDeliveryLinkPassesItsFilterAsTheListReadsIt() {
        val next = opened(openLink("shopapp://www.shop.example/today/fast"), TodayTabProductListActivity::class.java)
        assertEquals("only_excellent", next.getStringExtra("delivery_filter_start_value"))
    }
}
