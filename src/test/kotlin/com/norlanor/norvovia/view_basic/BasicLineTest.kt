package com.norlanor.norvovia.view_basic

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The Basic line from its app link: the intro, its layered sample product, and the size guide a first visit opens. */
@RunWith(AppTestRunner::class)
class BasicLineTest {
    @Test
    fun basicIntroOpensItsLayeredSampleAndTheSizeGuide() {
        val main = openMain(Uri.parse("shopapp://www.shop.example/basic"))
        val intro = next(main, NorvoviaBasicIntroActivity::class.java)
        assertTrue(texts(intro.window.decorView).contains(environment.remoteConfig.getString("norvovia_basic_category_name")))

        val thumbnails = (intro.findViewById<View>(R.id.thumbnail).parent.parent as ViewGroup)
        thumbnails.getChildAt(1).performClick() // the layered sample
        val detail = next(intro, ProductDetailsActivity::class.java)
        assertEquals(113L, detail.intent.getLongExtra("product_id", 0))
        next(detail, BasicGuideActivity::class.java)
    }
}
