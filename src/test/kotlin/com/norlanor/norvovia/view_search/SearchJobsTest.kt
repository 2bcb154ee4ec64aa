package com.norlanor.norvovia.view_search

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.tapTab
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view_today.TodayTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Searching as a user does: the Today tab's search bar, and the Ranking tab's integrated search. */
@RunWith(AppTestRunner::class)
class SearchJobsTest {
    @Test
    fun productSearchListsOnlyMatchesAndSavesTheKeyword() {
        val main = openMain().apply { tapTab(2) }
        main.supportFragmentManager.fragments.first { it is TodayTabFragment }.requireView()
            .findViewById<View>(R.id.searchView).performClick()
        val search = next(main, SearchWithTextActivity::class.java)

        search.findViewById<SearchView>(R.id.searchView).setQuery("Tee", true)
        val shown = waitFor { texts(search.findViewById(R.id.productRecyclerView)).takeIf { it.isNotEmpty() } }
        assertTrue(shown.contains("Basic Cotton Tee"))
        assertFalse(shown.contains("Canvas Tote Bag"))
        val saved = environment.dataRepository.keywordRepository
            .getKeywordsByTypeAndGender("product", environment.preferencesManager.gender).blockingFirst()
        assertEquals(listOf("Tee"), saved.map { it.name })
    }

    @Test
    fun integratedSearchKeepsTheScreenOnEmptyInputAndListsMatches() {
        val main = openMain()
        main.supportFragmentManager.fragments.first { it is RankingTabFragment }.requireView()
            .findViewById<View>(R.id.searchView).performClick()
        val search = next(main, SearchActivity::class.java)
        waitFor { texts(search.findViewById(R.id.popularSearchKeywordsFromFirstToFifthContainer)).takeIf { it.isNotEmpty() } } // popular keywords

        search.findViewById<View>(R.id.search).performClick() // nothing typed
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.searchGuideContainer).visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer together are one tap
        search.findViewById<EditText>(R.id.searchView).setText("Tee")
        search.findViewById<View>(R.id.search).performClick()
        val shown = waitFor { search.findViewById<View>(R.id.bottomRecycler)?.let { texts(it) }?.takeIf { it.isNotEmpty() } }
        assertTrue(shown.contains("Basic Cotton Tee"))
        assertFalse(shown.contains("Canvas Tote Bag"))
    }
}
