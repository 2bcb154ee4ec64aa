/*
 * Checks RankingTabFragmentPresenter against the live API. After sign-in and onCreate, the test
 * requests main categories and top banners and waits for the stub view to receive each. It
 * compares the category names with a direct ProductApi call for type "product" and the stored
 * gender. Banners are not matched against a second fetch; the test only checks that the list is
 * non-empty and that every entry has a title. The stub view turns any showError call into an
 * AssertionError, so an error the presenter reports fails the test.
 */
package com.norlanor.norvovia.view_search

import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.models.ProductMainCategory
import com.norlanor.norvovia.models.responses.EventBannerSuccessResponse
import com.norlanor.norvovia.view_search.contract.RankingTabFragmentContract
import com.norlanor.norvovia.view_search.presenter.RankingTabFragmentPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RankingTabFragmentPresenterTest {
    /**
     * Only categories and top banners are recorded, because the test checks nothing else; the
     * other callbacks do nothing.
     */
    private class TabView : RankingTabFragmentContract.View {
        var categories: List<ProductMainCategory>? = null
        var topBanners: EventBannerSuccessResponse? = null
        override fun lifecycleEvents(): Observable<FragmentEvent> = Observable.never()
        override fun showMainCategories(categories: List<ProductMainCategory>) { this.categories = categories }
        override fun openBasicIntro() = Unit
        override fun showError(message: String) = throw AssertionError(message)
        override fun showTopBanners(response: EventBannerSuccessResponse) { topBanners = response }
        override fun showBottomBanners(response: EventBannerSuccessResponse) = Unit
        override fun showBannerPosition(bannerPosition: String) = Unit
        override fun openProductCategory(productType: String, category: String) = Unit
    }

    @Test
    fun rankingTabShowsTheServersMainCategoriesAndTopBanners() {
        DiscoveryTestSupport.signInAsUser()
        val view = TabView()
        val presenter = RankingTabFragmentPresenter(view, environment).apply { onCreate() }

        presenter.reqGetProductMainCategories()
        presenter.reqGetTopBanners()
        val shown = DiscoveryTestSupport.waitFor { view.categories }
        val banners = DiscoveryTestSupport.waitFor { view.topBanners }

        val expected = environment.apiManager.getService(ProductApi::class.java)
            .getProductMainCategories("product", environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .blockingFirst().data!!.productMainCategories.map { it.name }
        assertTrue(expected.isNotEmpty())
        // The comparison uses names only, so the shown categories must match the server's in order
        // and in naming, but other fields are not compared.
        assertEquals(expected, shown.map { it.name })
        assertTrue(banners.payload.isNotEmpty())
        assertTrue(banners.payload.all { it.title.isNotEmpty() })
    }
}
