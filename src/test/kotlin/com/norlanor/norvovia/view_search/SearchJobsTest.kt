/*
 * Drives the two search screens through Robolectric the way a user would. Each test opens the main
 * screen and reaches SearchWithTextActivity from the Today tab or SearchActivity from the Ranking
 * tab. It then types queries, taps sort, filter and keyword views, and reads back the rendered
 * text. Most reads are wrapped in waitFor, and takeIf turns an unwanted state into null so the
 * wait goes on until the expected state appears. Besides the results, the tests check layout, such
 * as two products in a row, and check that a submitted keyword is saved as a recent keyword that
 * can be searched again or deleted.
 */
package com.norlanor.norvovia.view_search

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.innovattic.rangeseekbar.RangeSeekBar
import org.robolectric.annotation.Config
import com.norlanor.norvovia.customview.FilterItemView
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.tapTab
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.view_today.TodayTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Searching as a user does: the Today tab's search bar, and the Ranking tab's integrated search. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough that every result section lays out
class SearchJobsTest {
    @Test
    fun productSearchListsOnlyMatchesAndSavesTheKeyword() {
        // After tapTab(2), a TodayTabFragment is among the fragments; clicking its search view
        // starts the screen that next() returns.
        val main = openMain().apply { tapTab(2) }
        main.supportFragmentManager.fragments.first { it is TodayTabFragment }.requireView()
            .findViewById<View>(R.id.searchView).performClick()
        val search = next(main, SearchWithTextActivity::class.java)

        // Passing true as the second argument submits the query at once, as the keyboard's search
        // key would.
        search.findViewById<SearchView>(R.id.searchView).setQuery("Tee", true)
        val shown = waitFor { texts(search.findViewById(R.id.productRecyclerView)).takeIf { it.isNotEmpty() } }
        assertTrue(shown.contains("Basic Cotton Tee"))
        assertFalse(shown.contains("Canvas Tote Bag"))
        // Both children have the same top, and the first ends at or before the second's left edge,
        // which means the two products sit in one row.
        val (first, second) = search.findViewById<RecyclerView>(R.id.productRecyclerView).let { it.getChildAt(0) to it.getChildAt(1) }
        assertTrue(first.top == second.top && first.right <= second.left) // two products side by side
        // Exactly one saved keyword, "Tee", is expected for the product type and the current
        // gender, so a second or different saved entry fails here.
        val saved = environment.dataRepository.keywordRepository
            .getKeywordsByTypeAndGender("product", environment.preferencesManager.gender).blockingFirst()
        assertEquals(listOf("Tee"), saved.map { it.name })
    }

    /**
     * Follows the same path as the first test, for tests that start from an empty text search.
     */
    private fun openProductSearch(): SearchWithTextActivity {
        val main = openMain().apply { tapTab(2) }
        main.supportFragmentManager.fragments.first { it is TodayTabFragment }.requireView()
            .findViewById<View>(R.id.searchView).performClick()
        return next(main, SearchWithTextActivity::class.java)
    }

    /** The product names the list shows, in its order. */
    private fun names(search: SearchWithTextActivity) = texts(search.findViewById(R.id.productRecyclerView)).filter { it.startsWith("Canvas") }

    @Test
    fun sortReordersAndThePriceFilterNarrowsTheResults() {
        val search = openProductSearch()
        search.findViewById<SearchView>(R.id.searchView).setQuery("Canvas", true)
        // The size check waits until both Canvas items are shown before the default order is
        // compared.
        assertEquals(listOf("Canvas Tote Bag", "Canvas Low Sneakers"), waitFor { names(search).takeIf { it.size == 2 } }) // most pinned first

        search.findViewById<View>(R.id.sort).performClick()
        // The sort dialog's row is found by its new-product label rather than by its position, so
        // a change in the order of the options does not break the tap.
        waitFor { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).children
            .firstOrNull { texts(it).contains(search.getString(R.string.new_product_sort)) } }.performClick()
        waitFor { names(search).takeIf { it == listOf("Canvas Low Sneakers", "Canvas Tote Bag") } } // newest first
        // The sort view's label changes to the option that was picked.
        assertEquals(search.getString(R.string.new_product_sort), search.findViewById<TextView>(R.id.sort).text.toString())

        // The ImageView child of the filter view opens the filter sheet.
        search.findViewById<FilterItemView>(R.id.filterItemView).children.first { it is ImageView }.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<RangeSeekBar>(R.id.priceRangeBar).setMaxThumbValue(20) // dragged to 20,000
        sheet.findViewById<View>(R.id.colorLabel).performClick() // apply
        // With the lower price maximum applied, only the tote bag is left among the Canvas
        // results.
        waitFor { names(search).takeIf { it == listOf("Canvas Tote Bag") } }
    }

    @Test
    fun aKeywordOnTheRecentPageSearchesAgainAndClearEmptiesThePage() {
        val search = openProductSearch()
        search.findViewById<SearchView>(R.id.searchView).setQuery("Canvas", true)
        waitFor { names(search).takeIf { it.isNotEmpty() } }
        search.onBackPressed() // back to the guide
        // The tab at index 1 holds the recent keywords page.
        search.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        val page = waitFor { search.supportFragmentManager.fragments.firstOrNull { it is RecentSearchKeywordsFragment }?.view }
        // The row is matched by its full text, so it must read exactly "Canvas" and nothing more.
        waitFor { (page as ViewGroup).children.firstOrNull { texts(it) == listOf("Canvas") } }.performClick()
        // Tapping the keyword runs the search again, and both Canvas results come back.
        waitFor { names(search).takeIf { it.size == 2 } }

        // page still refers to the view found earlier, so the clear tap and the final check act on
        // the same page.
        search.onBackPressed()
        page.findViewById<View>(R.id.keywordText).performClick() // clear
        waitFor { texts(page).takeIf { it == listOf(search.getString(R.string.button_delete_all)) } } // only the clear button, with its word
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the results scroll as one
    fun integratedSearchShowsStoresAndCoordiAndKeepsTheKeywordAsRecent() {
        val main = openMain()
        main.supportFragmentManager.fragments.first { it is RankingTabFragment }.requireView()
            .findViewById<View>(R.id.searchView).performClick()
        val search = next(main, SearchActivity::class.java)
        // The guide loads popular keywords; the test waits until their container has text before
        // it searches.
        waitFor { texts(search.findViewById(R.id.popularSearchKeywordsFromFirstToFifthContainer)).takeIf { it.isNotEmpty() } } // popular keywords
        search.findViewById<View>(R.id.search).performClick() // nothing typed: the guide stays
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.searchGuideContainer).visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer together are one tap
        search.findViewById<EditText>(R.id.searchView).setText("Basic")
        search.findViewById<View>(R.id.search).performClick()
        // findViewById can return null until the results are laid out, hence the safe call;
        // bottomRecycler holds the products.
        val products = waitFor { search.findViewById<View>(R.id.bottomRecycler)?.let { texts(it) }?.takeIf { it.isNotEmpty() } }
        assertTrue(products.contains("Basic Cotton Tee"))
        assertFalse(products.contains("Field Jacket"))
        assertTrue(search.findViewById<ViewGroup>(R.id.bottomRecycler).descendants.none { it.id == R.id.rank && it.isShown }) // search results have no ranks
        assertEquals("Daily Basic", waitFor { search.findViewById<View>(R.id.topRecycler)?.let { texts(it) }?.firstOrNull() }) // stores
        val stores = search.findViewById<ViewGroup>(R.id.topRecycler) // under their title, each row ending in the forward arrow
        assertEquals(search.getString(R.string.word_shopping_mall), texts(stores.parent as View).first())
        assertNotNull(stores.findViewById<ImageView>(R.id.arrow).drawable)
        assertFalse(search.findViewById<View>(R.id.topEmptyText).isShown) // no empty line while stores are found
        // Only texts that contain lowercase "basic" are kept, so exactly one coordi title must
        // match.
        assertEquals(listOf("Everyday basic"), texts(search.findViewById(R.id.listRecycler)).filter { it.contains("basic") }) // coordi
        Screens.touch(search.findViewById(R.id.moreText)) // the coordi section's "more", below the products
        val coordiSearch = next(search, com.norlanor.norvovia.view_coordi.CoordiSearchActivity::class.java)
        // The coordi search screen opens with the same result in its list.
        waitFor { texts(coordiSearch.findViewById(R.id.recyclerView)).takeIf { "Everyday basic" in it } }

        val recent = search.findViewById<ViewGroup>(R.id.recentKeywordsContainer)
        fun backToTheGuide() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer together are one tap
            search.findViewById<View>(R.id.clear).performClick()
        }
        // chip looks up the recent keyword again on each call instead of keeping the first view it
        // found.
        fun chip() = waitFor { recent.children.firstOrNull { texts(it) == listOf("Basic") } }
        backToTheGuide()
        chip().performClick() // searches again
        // The guide becomes GONE when the results are shown, so this waits for the repeated search
        // to take over the screen.
        waitFor { search.findViewById<View>(R.id.searchGuideContainer).takeIf { it.visibility == View.GONE } }
        assertEquals("Basic", search.findViewById<EditText>(R.id.searchView).text.toString())

        backToTheGuide()
        chip().performLongClick() // deletes it
        // The wait ends when no TextView child is left; takeIf turns false into null so waitFor
        // keeps trying until then.
        waitFor { recent.children.none { it is TextView }.takeIf { it } }
    }
}
