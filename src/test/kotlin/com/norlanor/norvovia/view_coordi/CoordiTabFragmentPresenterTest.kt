package com.norlanor.norvovia.view_coordi

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.view_coordi.contract.CoordiTabContract
import com.norlanor.norvovia.view_coordi.presenter.CoordiTabFragmentPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class CoordiTabFragmentPresenterTest {
    private class FeedView(private val list: RecyclerView) : CoordiTabContract.View {
        val coordi = mutableListOf<Coordi>()
        var loaded = false
        override fun lifecycleEvents(): Observable<FragmentEvent> = Observable.never()
        override fun refreshList() = Unit
        override fun hideRefreshing() = Unit
        override fun showMessage(message: String) = throw AssertionError(message)
        override fun getRecyclerView() = list
        override fun clearList() = coordi.clear()
        override fun showCoordis(coordi: List<Coordi>) { this.coordi += coordi; loaded = true }
        override fun showErrorMessage(resId: Int) = Unit
        override fun showSortDialog(sorts: List<Sort>, defaultSort: Sort) = Unit
        override fun showEmpty() = Unit
        override fun updateCoordiLike(coordiId: Long, isLiked: Boolean) = Unit
        override fun showTotalCount(totalCount: Int) = Unit
        override fun showBanners(banners: List<EventBanner>) = Unit
        override fun setBannerVisibility(visibility: Int) = Unit
        override fun selectBanner(bannerPosition: String) = Unit
    }

    @Test
    fun coordiTabShowsTheServersCoordiFeed() {
        DiscoveryTestSupport.signInAsUser()
        val view = FeedView(DiscoveryTestSupport.emptyList())
        CoordiTabFragmentPresenter(view, environment).apply { onCreate() }.getCoordiItemList()
        DiscoveryTestSupport.waitFor { view.loaded.takeIf { it } }

        val expected = environment.apiManager.getService(CoordiApi::class.java)
            .getCoordi(order = SortType.TRENDING.label, genderId = environment.preferencesManager.gender, pageNumber = 1, pageSize = 25)
            .lift(environment.apiManager.createResponseTransformer())
            .blockingFirst().data!!.payload.map { it.id }
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, view.coordi.map { it.id })
    }
}
