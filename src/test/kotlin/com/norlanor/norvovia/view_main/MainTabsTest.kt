package com.norlanor.norvovia.view_main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.tapTab
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view_basic.NorvoviaBasicIntroActivity
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.view_search.StoreRankingFragment
import com.norlanor.norvovia.view_store.StoreDetailActivity
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import org.robolectric.Shadows.shadowOf
import com.norlanor.norvovia.view_sale.SaleTabFragment
import com.norlanor.norvovia.view_search.ProductRankingFragment
import com.norlanor.norvovia.view_search.RankingTabFragment
import com.norlanor.norvovia.view_today.TodayTabFragment
import com.norlanor.norvovia.view_today.adapter.BannerAdapter
import com.norlanor.norvovia.view_today.adapter.ProductGridAdapter
import com.norlanor.norvovia.view_today.adapter.RankingAdapter
import com.norlanor.norvovia.view_today.adapter.RecommendAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The Ranking, Today and Sale tabs as the app opens them: what their lists lay out on the screen. */
@RunWith(AppTestRunner::class)
class MainTabsTest {
    private fun MainActivity.shown(list: (View) -> RecyclerView, fragment: Class<*>): List<String> = waitFor {
        val root = supportFragmentManager.fragments.first { fragment.isInstance(it) }.view ?: return@waitFor null
        texts(list(root)).takeIf { it.isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, so the store rows lay out
    fun rankingTabLaysOutTheServersRankingsAndAStoreRowTakesAFavourite() {
        val main = openMain()
        val ranking = main.supportFragmentManager.fragments.filterIsInstance<RankingTabFragment>().single()
        val shown = waitFor {
            val list = ranking.childFragmentManager.fragments.filterIsInstance<ProductRankingFragment>().single().getRecyclerView()
            texts(list).takeIf { it.isNotEmpty() }
        }
        assertTrue(shown.contains("Field Jacket"))
        val products = ranking.childFragmentManager.fragments.filterIsInstance<ProductRankingFragment>().single().getRecyclerView()
        val (first, second) = waitFor { products.takeIf { it.childCount > 1 } }.let { it.getChildAt(0) to it.getChildAt(1) }
        assertTrue(first.top == second.top && first.right <= second.left) // two products side by side

        // The store ranking sub-tab: a row opens its store, whose favourite reaches the server and marks the row.
        ranking.requireView().findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.view.performClick()
        val stores = ranking.childFragmentManager.fragments.filterIsInstance<StoreRankingFragment>().first().getRecyclerView()
        val row = waitFor { stores.children.firstOrNull { texts(it).contains("Field Works") } }
        assertNotNull(row.findViewById<ImageView>(R.id.labelNew).drawable) // a new store, marked so; it has no message: no blank notice line
        assertEquals(View.GONE, row.findViewById<View>(R.id.notice).visibility)
        val pictures = listOf(R.id.productImage1, R.id.productImage2).map { row.findViewById<ImageView>(it) }
        waitFor { pictures.all { it.drawable != null }.takeIf { it } } // the store's products, side by side
        assertEquals(pictures[0].top, pictures[1].top)
        assertEquals(View.GONE, row.findViewById<View>(R.id.favorite).visibility)
        row.performClick()
        val store = next(main, StoreDetailActivity::class.java)
        shadowOf(store).clickMenuItem(R.id.favorite)
        waitFor { environment.apiManager.getService(UserableApi::class.java).getUserableStoreIds().blockingFirst().body()!!.data!!.ids.takeIf { 3L in it } }
        val favourite = waitFor { stores.children.firstOrNull { texts(it).contains("Field Works") && it.findViewById<View>(R.id.favorite).visibility == View.VISIBLE } }
        assertNotNull(favourite.findViewById<ImageView>(R.id.favorite).drawable) // the star is drawn

        ranking.requireView().findViewById<TabLayout>(R.id.tab).getTabAt(2)!!.view.performClick() // the brand ranking
        val brands = ranking.childFragmentManager.fragments.filterIsInstance<StoreRankingFragment>().last().getRecyclerView()
        waitFor { brands.children.firstOrNull { texts(it).contains("North Line") } }
        val categories = ranking.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val basic = waitFor { categories.children.firstOrNull { texts(it).contains("베이직") && !it.isLayoutRequested } } // the Basic line's category
        assertEquals("신규", basic.findViewById<TextView>(R.id.newLabel).text.toString()) // its label has words
        val (icon, name) = basic.findViewById<View>(R.id.icon) to basic.findViewById<View>(R.id.name)
        assertTrue("${icon.left}-${icon.right}/${icon.top} over ${name.left}-${name.right}", icon.top > 0 && Math.abs(icon.left + icon.right - name.left - name.right) <= 1) // the category's picture stands clear of the banner, centred over its name
        basic.performClick()
        next(main, NorvoviaBasicIntroActivity::class.java)
    }

    @Test
    fun todayTabLaysOutItsCurationRows() {
        val main = openMain().apply { tapTab(2) }
        val shown = main.shown({ it.findViewById(R.id.recyclerView) }, TodayTabFragment::class.java)
        assertTrue(shown.containsAll(listOf("Special price", "Basic Cotton Tee")))
        val card = main.supportFragmentManager.fragments.first { it is TodayTabFragment }.requireView() // the first special-price card
        assertEquals("12,900원", listOf(R.id.price, R.id.priceUnit).joinToString("") { card.findViewById<TextView>(it).text }) // the price, then its unit
        assertEquals(card.findViewById<View>(R.id.price).top, card.findViewById<View>(R.id.priceUnit).top) // on one line
        val special = card.findViewById<View>(R.id.productName).parent as View
        assertEquals(special.width, special.findViewById<View>(R.id.image).width) // its picture takes the card's width
        assertEquals("Basic Cotton Tee", card.findViewById<TextView>(R.id.productName).text.toString())
        assertDiscountReadsWithItsPercent(special)
        assertEquals("쿠폰 적용가", special.findViewById<TextView>(R.id.discountPriceUsingCouponLabel).text.toString()) // the label of a price a coupon lowers
        assertTrue(card.findViewById<TextView>(R.id.content).text.isNotBlank()) // the special row's main text
        assertEquals(listOf(listOf("Special price"), listOf("특가 알림 받기")), listOf(R.id.headerContainer, R.id.subscribe).map { texts(card.findViewById(it)) }) // the words inside what takes their tap
        val clock = listOf(R.id.hours, R.id.minutes, R.id.seconds).map { card.findViewById<TextView>(it) }
        waitFor { texts(card.findViewById(R.id.timerContainer)).joinToString("").takeIf { it.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) } }
        assertTrue(clock.zipWithNext().all { (a, b) -> a.top == b.top && a.right <= b.left }) // the countdown on one line
        val rows = card.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(adapter: Class<*>) = (0 until rows.adapter!!.itemCount).firstNotNullOf { position -> // a curation row and its products
            rows.scrollToPosition(position)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(position)?.itemView?.let { it as? ViewGroup }?.children?.filterIsInstance<RecyclerView>()
                ?.firstOrNull { adapter.isInstance(it.adapter) }
        }
        fun y(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        for (adapter in listOf(ProductGridAdapter::class.java, BannerAdapter::class.java)) { // fast delivery, new today
            val (first, second) = waitFor { row(adapter).takeIf { it.childCount > 1 } }.let { it.getChildAt(0) to it.getChildAt(1) }
            assertTrue(first.top == second.top && first.right <= second.left) // two products side by side
        }
        val ranking = waitFor { row(RankingAdapter::class.java).takeIf { it.childCount > 0 && it.height > 0 } } // the ranking row shows its products
        assertEquals("Ranking", (ranking.parent as View).findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("12,900원", ranking.getChildAt(0).findViewById<TextView>(R.id.price).text.toString()) // a ranked product's price with its unit
        val recommended = waitFor { row(RecommendAdapter::class.java).takeIf { it.childCount > 0 } }
        for (cell in listOf(ranking.getChildAt(0), recommended.getChildAt(0))) assertEquals(cell.width, cell.findViewById<View>(R.id.image).width) // a picture as wide as its cell
        for (adapter in listOf(ProductGridAdapter::class.java, BannerAdapter::class.java, RankingAdapter::class.java)) {
            val list = row(adapter)
            val title = (list.parent as View).findViewById<View>(R.id.titleText)
            assertTrue(y(title) + title.height <= y(list)) // each row's title above its products
        }
    }

    @Test
    fun saleTabLaysOutTheSaleRanking() {
        val main = openMain().apply { tapTab(3) }
        val shown = main.shown({ it.findViewById(R.id.rankingRecyclerView) }, SaleTabFragment::class.java)
        assertTrue(shown.containsAll(listOf("Field Jacket", "89,000")))
        val cell = main.supportFragmentManager.fragments.first { it is SaleTabFragment }.requireView().findViewById<RecyclerView>(R.id.rankingRecyclerView).getChildAt(0)
        assertEquals(cell.width, cell.findViewById<View>(R.id.image).width) // its picture takes the cell's width
        assertEquals("89,000원", listOf(R.id.price, R.id.priceUnit).joinToString("") { cell.findViewById<TextView>(it).text }) // the price, then its unit
        assertEquals(false, cell.findViewById<View>(R.id.rating).isShown) // no reviews: no stars, as the holder hides the rating
        assertDiscountReadsWithItsPercent(cell)
        val tab = main.supportFragmentManager.fragments.first { it is SaleTabFragment }.requireView()
        val (current, total) = listOf(R.id.currentBannerPosition, R.id.totalBannerCount).map { tab.findViewById<TextView>(it) }
        waitFor { total.takeIf { it.text.isNotBlank() && !it.isLayoutRequested } }
        assertTrue(current.width < tab.width / 2 && total.width > 0 && current.right <= total.left) // the banner's "1 / n" reads side by side
    }

    /** The cell's discount rate, which the app gives without its sign, reads with % beside it. */
    private fun assertDiscountReadsWithItsPercent(cell: View) {
        val rate = cell.findViewById<TextView>(R.id.discountRate)
        val percent = (rate.parent as ViewGroup).children.filterIsInstance<TextView>().single { it.text.toString() == "%" }
        assertTrue(rate.text.isNotBlank() && percent.left >= rate.right && percent.top + percent.baseline == rate.top + rate.baseline)
    }
}
