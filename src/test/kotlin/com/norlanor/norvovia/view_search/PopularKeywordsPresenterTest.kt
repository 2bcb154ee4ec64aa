/*
 * Checks that PopularKeywordsPresenter gives its view exactly the keywords the server returns for
 * the stored gender. The test signs in, creates the presenter, calls onCreate and then
 * getKeywords, and waits for the stub view to receive a list. It then calls SearchKeywordApi
 * directly with the same gender and the same response transformer, and compares the two lists in
 * order.
 */
package com.norlanor.norvovia.view_search

import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.api.SearchKeywordApi
import com.norlanor.norvovia.view_search.contract.PopularKeywordsContract
import com.norlanor.norvovia.view_search.presenter.PopularKeywordsPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PopularKeywordsPresenterTest {
    private class KeywordsView : PopularKeywordsContract.View {
        var keywords: List<String>? = null
        /**
         * Observable.never() emits no FragmentEvent, so the view never reports a lifecycle change
         * to the presenter during the test.
         */
        override fun lifecycleEvents(): Observable<FragmentEvent> = Observable.never()
        override fun showKeywords(keywords: List<String>) { this.keywords = keywords }
    }

    @Test
    fun popularKeywordsAreTheServersKeywords() {
        DiscoveryTestSupport.signInAsUser()
        val view = KeywordsView()
        PopularKeywordsPresenter(view, environment).apply { onCreate() }.getKeywords()
        val shown = DiscoveryTestSupport.waitFor { view.keywords }

        val expected = environment.apiManager.getService(SearchKeywordApi::class.java)
            .keywords(genderId = environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .blockingFirst().data!!.payload.keywords
        // Without this guard the test would pass with no data, because two empty lists are equal.
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, shown)
    }
}
