package com.norlanor.norvovia.view_coordi

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.tapTab
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.analytics.SearchTarget
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.manager.NumberFormatter
import com.pchmn.materialchips.ChipsInput
import androidx.core.view.descendants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Coordi tab's feed (sort; a like from a row, taken back), a coordi opened from it, and a like sent from its detail page. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen
class CoordiScreensTest {
    @Test
    fun feedRowOpensTheCoordiWhoseLikeReachesTheServer() {
        val main = openMain().apply { tapTab(1) }
        val feed = main.supportFragmentManager.fragments.first { it is CoordiTabFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // A row's own like reaches the server too.
        waitFor { feed.children.firstOrNull { texts(it).contains("Weekend casual") } }.findViewById<View>(R.id.like).performClick()
        waitFor { environment.apiManager.getService(UserableApi::class.java).getCoordiIds().blockingFirst().body()!!.data!!.ids.takeIf { 1L in it } }
        val row = waitFor { feed.children.firstOrNull { texts(it).contains("Everyday basic") } }
        assertEquals(listOf(row.width, row.width), row.findViewById<View>(R.id.coordiImage).let { listOf(it.width, it.height) }) // the look's picture fills its row
        row.performClick()
        val detail = next(main, CoordiDetailActivity::class.java)
        val coordiId = detail.intent.getLongExtra("coordi_id", 0)
        waitFor { texts(detail.findViewById(R.id.productRecyclerView)).takeIf { it.isNotEmpty() } }
        // The look's picture sits under the toolbar; its tags read side by side, none drawn over another.
        assertEquals(bottomOf(detail.findViewById(R.id.toolbar)), topOf(detail.findViewById(R.id.image)))
        // It fills the page's width; the look's products follow two to a row, the page scrolling down to the last of them.
        val page = detail.findViewById<android.view.ViewGroup>(R.id.refreshLayout)
        assertEquals(listOf(page.width, page.width), detail.findViewById<View>(R.id.image).let { listOf(it.width, it.height) })
        val products = detail.findViewById<RecyclerView>(R.id.productRecyclerView)
        assertEquals(listOf(2, 1), products.children.groupBy(::topOf).values.map { it.size })
        // Above them the store row ends in an arrow to the store's page, and their header reads 코디 over their count and total.
        assertNotNull(detail.findViewById<View>(R.id.storeThumbnailView).findViewById<android.widget.ImageView>(R.id.moreIcon).drawable)
        val header = page.descendants.filterIsInstance<android.widget.TextView>().filter { it.text.toString() == "코디" || it.text.startsWith("핀 ") }.sortedBy(::topOf).toList()
        assertEquals(listOf("코디", "핀 3개 · 80,900원"), header.map { it.text.toString() })
        assertEquals(bottomOf(header.last()), topOf(products))
        page.descendants.filterIsInstance<androidx.core.widget.NestedScrollView>().single().let { it.scrollTo(0, it.getChildAt(0).height) }
        assertTrue(bottomOf(products.children.last()) <= bottomOf(page))
        val tags = detail.findViewById<android.view.ViewGroup>(R.id.coordiTags).descendants.filterIsInstance<android.widget.TextView>().toList()
        val rect = { v: View -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        assertEquals(listOf("minimal", "casual", "daily", "clean"), tags.filter { it.width > 0 }.map { it.text.toString() })
        tags.forEachIndexed { i, a -> tags.drop(i + 1).forEach { b -> assertFalse(android.graphics.Rect.intersects(rect(a), rect(b))) } }
        // Pulled down, the look loads again: its tags take the place of the ones shown, not a second row beside them.
        val box = detail.findViewById<android.view.ViewGroup>(R.id.coordiTags)
        val shown = box.children.toList()
        detail.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor { box.children.firstOrNull { it !in shown } }
        assertEquals(listOf("minimal", "casual", "daily", "clean"), box.descendants.filterIsInstance<android.widget.TextView>().map { it.text.toString() }.toList())

        detail.findViewById<View>(R.id.coordiLikeImageView).performClick()
        waitFor {
            environment.apiManager.getService(UserableApi::class.java).getCoordiIds().blockingFirst()
                .body()!!.data!!.ids.takeIf { coordiId in it }
        }
        val likes = environment.apiManager.getService(CoordiApi::class.java).getCoordiDetails(coordiId).blockingFirst().body()!!.data!!.coordi.likeCounts
        val again = Screens.open(CoordiDetailActivity::class.java, detail.intent) // opened again: the server's count, liked or not
        waitFor { texts(again.findViewById(R.id.productRecyclerView)).takeIf { it.isNotEmpty() } }
        assertEquals(NumberFormatter.formatCompact(likes), again.findViewById<android.widget.TextView>(R.id.coordiLikeCountTextView).text.toString())
    }

    @Test
    fun feedSortsNewestFirstAndASecondLikeTapTakesTheLikeBack() {
        val main = openMain().apply { tapTab(1) }
        val tab = main.supportFragmentManager.fragments.first { it is CoordiTabFragment }.requireView()
        val feed = tab.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { feed.children.firstOrNull { texts(it).contains("Outdoor layers") } }
        tab.findViewById<View>(R.id.sort).performClick()
        waitFor { ShadowDialog.getLatestDialog() }.findViewById<RecyclerView>(R.id.recyclerView).children
            .first { texts(it).contains(main.getString(R.string.new_product_sort)) }.performClick()
        waitFor { feed.children.firstOrNull()?.takeIf { texts(it).contains("Denim on denim") } }

        fun likedOnServer() = environment.apiManager.getService(UserableApi::class.java).getCoordiIds().blockingFirst().body()!!.data!!.ids
        fun row() = feed.children.first { texts(it).contains("Outdoor layers") }
        fun tapLike() {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)) // past the click debounce
            row().findViewById<View>(R.id.like).performClick()
        }
        val count = texts(row())
        tapLike()
        waitFor { likedOnServer().takeIf { 4L in it } }
        waitFor { texts(row()).takeIf { it != count } } // the row shows the like before the next tap
        tapLike()
        waitFor { likedOnServer().takeIf { 4L !in it } }
    }

    private fun openCoordiSearch(): CoordiSearchActivity {
        val main = openMain().apply { tapTab(1) }
        main.supportFragmentManager.fragments.first { it is CoordiTabFragment }.requireView().findViewById<View>(R.id.searchView).performClick()
        return next(main, CoordiSearchActivity::class.java)
    }

    /** The coordi titles the search lists, in its order. */
    private fun titles(search: CoordiSearchActivity) = texts(search.findViewById(R.id.recyclerView)).filter { it[0].isUpperCase() }

    private fun topOf(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
    private fun bottomOf(view: View) = topOf(view) + view.height

    @Test
    fun aTypedKeywordListsOnlyTheCoordisThatHoldIt() {
        val search = openCoordiSearch()
        val chips = search.findViewById<ChipsInput>(R.id.chips_input_coordi)
        assertFalse(search.findViewById<View>(R.id.sort).isShown) // before a search there is nothing to sort
        // The field shows where to type and takes the row's width up to 지우기; the suggestions follow it with no band between.
        assertEquals(search.getString(R.string.coordi_search_hint), chips.editText.hint?.toString())
        assertEquals(chips.width, chips.editText.width)
        assertEquals(bottomOf(chips), topOf(search.findViewById(R.id.keywordContainer)))
        Screens.type(chips.editText, "urban ") // a space makes the chip
        Screens.tap(search, R.id.search)
        assertEquals(listOf("Weekend casual", "Outdoor layers", "Denim on denim"), waitFor { titles(search).takeIf { it.size == 3 } })
        // The results with their sort take the suggestions' place right under the field.
        assertEquals(listOf(true, false), listOf(R.id.sort, R.id.keywordContainer).map { search.findViewById<View>(it).isShown })
        assertEquals(bottomOf(chips), topOf(search.findViewById(R.id.searchResultsContainer)))

        Screens.tap(search, R.id.clear)
        Screens.type(chips.editText, "zzqq ") // no coordi holds it
        Screens.tap(search, R.id.search)
        val empty = waitFor { search.findViewById<View>(R.id.emptyView).takeIf { it.isShown && titles(search).isEmpty() } }
        assertEquals(listOf(search.getString(R.string.search_no_results)), texts(empty))
    }

    @Test
    fun aSuggestedKeywordSearchesSortsNewestAndIsKeptAsARecentKeyword() {
        val search = openCoordiSearch()
        // The suggestions come from remote config.
        search.findViewById<android.view.ViewGroup>(R.id.keywordContainer).children.first { texts(it) == listOf("daily") }.performClick()
        Screens.tap(search, R.id.search)
        waitFor { titles(search).takeIf { it.size == 3 } }

        Screens.tap(search, R.id.sort)
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).children
            .first { texts(it).contains(search.getString(R.string.new_order_sort)) }.performClick()
        assertEquals(listOf("Denim on denim", "Everyday basic", "Weekend casual"),
            waitFor { titles(search).takeIf { it.size == 3 && it[0] == "Denim on denim" } }) // the old rows leave as the sorted ones come
        val recent = { // the search keeps its keyword on a background thread
            environment.dataRepository.keywordRepository
                .getKeywordsByTypeAndGender(SearchTarget.COORDI.label, environment.preferencesManager.gender).blockingFirst().takeIf { it.isNotEmpty() }
        }
        assertEquals("daily", waitFor(probe = recent).first().name)
    }

    @Test
    fun shareFromACoordiSendsItsLinkToTheChosenApp() {
        val app = openMain().application
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.messenger"; name = "com.example.messenger.Share"; exported = true
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.messenger" }
            }
        })
        val detail = Screens.open(CoordiDetailActivity::class.java, Intent(app, CoordiDetailActivity::class.java).putExtra("coordi_id", 5L))
        waitFor { texts(detail.findViewById(R.id.productRecyclerView)).takeIf { it.isNotEmpty() } }
        shadowOf(detail).clickMenuItem(R.id.share)
        val apps = waitFor { detail.supportFragmentManager.findFragmentByTag("ShareBottomSheetDialogFragment")?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
        apps.getChildAt(0).performClick()
        val sent = waitFor { shadowOf(detail).nextStartedActivity }
        assertEquals("com.example.messenger", sent.component!!.packageName)
        assertEquals(true, sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("${NorvoviaUrls.coordiUrl}/5"))
    }
}
