package com.norlanor.norvovia.view_basic

import android.net.Uri
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.dialog.FitChangeDialog
import com.norlanor.norvovia.dialog.ModelChangeDialog
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The Basic line from its app link: the intro, its layered sample product, and the size guide a first visit opens. */
@RunWith(AppTestRunner::class)
class BasicLineTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the guide's art is drawn as a device draws it
    fun basicIntroOpensItsLayeredSampleAndTheSizeGuide() {
        val main = openMain(Uri.parse("shopapp://www.shop.example/basic"))
        val intro = next(main, NorvoviaBasicIntroActivity::class.java)
        assertTrue(texts(intro.window.decorView).contains(environment.remoteConfig.getString("norvovia_basic_category_name")))
        val banner = intro.findViewById<android.widget.ImageView>(R.id.bannerImage)
        waitFor { banner.drawable } // the intro's image, from the config's URL
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // laid out on a frame

        val thumbnails = (intro.findViewById<View>(R.id.thumbnail).parent.parent as ViewGroup)
        // The image fills the page's width above the two samples, which share a row as square pictures.
        assertEquals(thumbnails.width, banner.width)
        thumbnails.children.forEach { tile -> tile.findViewById<View>(R.id.thumbnail).let { assertEquals(listOf(thumbnails.width / 2, it.width), listOf(tile.width, it.height)) } }
        thumbnails.getChildAt(1).performClick() // the layered sample
        val detail = next(intro, ProductDetailsActivity::class.java)
        assertEquals(122L, detail.intent.getLongExtra("product_id", 0)) // the M row, the one the fit picker checks while none is saved
        val guide = next(detail, BasicGuideActivity::class.java)
        val page = (guide.window.decorView as ViewGroup).descendants.filterIsInstance<android.widget.ImageView>().single()
        val art = waitFor { page.drawable } // the guide's art is drawn over the whole page
        assertEquals(listOf(page.width, page.height), art.bounds.let { listOf(it.width(), it.height()) })
    }

    @Test
    fun fitAndModelPickersApplyTheChoiceToTheBasicProduct() {
        val main = openMain(Uri.parse("shopapp://www.shop.example/basic"))
        val intro = next(main, NorvoviaBasicIntroActivity::class.java)
        (intro.findViewById<View>(R.id.thumbnail).parent.parent as ViewGroup).getChildAt(0).performClick() // the short-sleeve sample
        val detail = next(intro, ProductDetailsActivity::class.java)
        waitFor { (detail.window.decorView as ViewGroup).descendants.filterIsInstance<ViewPager2>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } } // its images

        Screens.tap(detail, R.id.changeModelTextView)
        val models = waitFor { detail.supportFragmentManager.fragments.firstOrNull { it is ModelChangeDialog } }.requireView()
        assertEquals("모델 변경", "${models.findViewById<TextView>(R.id.title).text}") // the dialog says what it changes
        models.findViewById<android.widget.ImageView>(R.id.close).let { assertEquals("닫기", "${it.contentDescription}"); assertNotNull(it.drawable) } // the close mark is drawn
        val row = waitFor { models.findViewById<RecyclerView>(R.id.recyclerView).children.firstOrNull { texts(it).contains("70kg") } }
        val (box, label) = listOf(R.id.modelBodyCheckBox, R.id.modelBodyTextView).map { row.findViewById<View>(it) }
        assertEquals((box.top + box.bottom) / 2f, (label.top + label.bottom) / 2f, 1f) // each box beside its words
        Screens.touch(box) // a finger on the box picks its row
        models.findViewById<View>(R.id.confirm).performClick()
        waitFor { detail.findViewById<TextView>(R.id.captionModelTextView).text.takeIf { it == "70kg" } }

        Screens.tap(detail, R.id.fitChangeImageView)
        val fit = waitFor { detail.supportFragmentManager.fragments.firstOrNull { it is FitChangeDialog } as FitChangeDialog? }
        assertEquals(detail.getString(R.string.word_change_fit), fit.requireView().findViewById<TextView>(R.id.titleText).text.toString()) // the picker's title
        fit.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        val layered = fit.childFragmentManager.fragments.first { it.requireArguments().getString("type") == "layered" }
        // The layered table's XL row is product 123, which has no discount.
        waitFor { layered.requireView().findViewById<RecyclerView>(R.id.recyclerView).children.lastOrNull { it.findViewById<View>(R.id.checkbox)?.visibility == View.VISIBLE } }
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) }.performClick() // past the click debounce
        Screens.touch(fit.requireView().findViewById(R.id.submitText))
        val basic = detail.findViewById<View>(R.id.slot_i11)
        waitFor { basic.findViewById<TextView>(R.id.productName).text.takeIf { it == "Layered Long Sleeve Tee XL" } }
        assertEquals(listOf(false, false), listOf(R.id.discountRate, R.id.percentUnit).map { basic.findViewById<View>(it).isShown }) // not the first product's rate
        assertEquals(listOf("배송비", "무료배송", "적립금"), listOf(R.id.deliveryTitle, R.id.deliveryFree, R.id.tv_point_title).map { "${basic.findViewById<TextView>(it).text}" }) // the delivery fee's and the points' rows
        assertEquals(0, basic.findViewById<View>(R.id.slot_1).height) // no size has a video, so its boxes take no room
    }
}
