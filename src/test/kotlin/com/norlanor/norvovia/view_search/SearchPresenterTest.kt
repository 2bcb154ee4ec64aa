package com.norlanor.norvovia.view_search

import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.analytics.SearchTarget
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.SearchKeyword
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.view_search.contract.SearchContract
import com.norlanor.norvovia.view_search.presenter.SearchPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SearchPresenterTest {
    private class ResultsView : SearchContract.View {
        var products: List<Product>? = null
        var busy = false
        override fun lifecycleEvents(): Observable<ActivityEvent> = Observable.never()
        override fun finish() = Unit
        override fun hideRecentKeywords() = Unit
        override fun showStores(stores: List<Store>) = Unit
        override fun showCoordi(coordi: List<Coordi>) = Unit
        override fun showEmptyResult() = Unit
        override fun setLoading(isLoading: Boolean) { busy = isLoading }
        override fun showPopularKeywords(keywords: List<String>) = Unit
        override fun showKeywordHistory(keywords: List<SearchKeyword>) = Unit
        override fun showKeywordSuggestion(keyword: String) = Unit
        override fun showProducts(products: List<Product>) { this.products = products }
        override fun setStoreVisible(isVisible: Boolean) = Unit
        override fun setProductVisible(isVisible: Boolean) = Unit
        override fun setRecentVisible(isVisible: Boolean) = Unit
        override fun setPopularVisible(isVisible: Boolean) = Unit
        override fun setCoordiVisible(isVisible: Boolean) = Unit
        override fun setKeywordExists(isExist: Boolean) = Unit
        override fun setEmptyVisible(isVisible: Boolean) = Unit
        override fun showQuery(keyword: String) = Unit
        override fun openKeywordSearch(keyword: String) = Unit
    }

    @Test
    fun aKeywordListsOnlyMatchingProductsAndIsKeptAsRecent() {
        DiscoveryTestSupport.signInAsUser()
        val view = ResultsView()
        SearchPresenter(view, environment).apply { onCreate() }.search("tee")
        val shown = DiscoveryTestSupport.waitFor { view.products?.takeIf { !view.busy } }

        val gender = environment.preferencesManager.gender
        val all = environment.apiManager.getService(ProductApi::class.java)
            .search(pageNumber = 1, genderId = gender)
            .lift(environment.apiManager.createResponseTransformer())
            .blockingFirst().data!!.products
        assertTrue(shown.isNotEmpty())
        assertTrue(shown.size < all.size)
        assertTrue(shown.all { it.name.contains("tee", ignoreCase = true) })

        val recent = DiscoveryTestSupport.waitFor {
            environment.dataRepository.keywordRepository
                .getKeywordsByTypeAndGender(SearchTarget.ALL.label, gender).blockingFirst()
                .takeIf { list -> list.any { it.name == "tee" } }
        }
        assertEquals("tee", recent.first { it.name == "tee" }.name)
    }
}
