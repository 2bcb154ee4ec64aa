package com.norlanor.norvovia.view_sale

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.SaleRankingProduct
import com.norlanor.norvovia.view_sale.contract.SaleTabFragmentContract
import com.norlanor.norvovia.view_sale.presenter.SaleTabFragmentPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SaleTabFragmentPresenterTest {
    private class SaleView(private val list: RecyclerView) : SaleTabFragmentContract.View {
        var ranking: List<SaleRankingProduct>? = null
        var banners: List<EventBanner>? = null
        override fun lifecycleEvents(): Observable<FragmentEvent> = Observable.never()
        override fun resetLists() = Unit
        override fun setLoadingVisibility(visibility: Int) = Unit
        override fun setRankingVisibility(visibility: Int) = Unit
        override fun setPrivateVisibility(visibility: Int) = Unit
        override fun setBannerVisibility(visibility: Int) = Unit
        override fun setEmptyVisibility(visibility: Int) = Unit
        override fun setCouponVisibility(visibility: Int) = Unit
        override fun setLoading(isLoading: Boolean) = Unit
        override fun showPrivateSale(privateSaleImage: PrivateSaleImage, products: List<Product>) = Unit
        override fun showBanners(banners: List<EventBanner>) { this.banners = banners }
        override fun showRanking(products: List<SaleRankingProduct>) { ranking = products }
        override fun showCoupon(coupon: Coupon?) = Unit
        override fun showLoginNotice(loginId: String, description: String) = Unit
        override fun getRecyclerView() = list
        override fun showTime(time: String) = Unit
        override fun showDays(days: String) = Unit
        override fun showDate(date: String) = Unit
        override fun showStatusAction(statusAction: Int) = Unit
        override fun showRemainingTime(time: String) = Unit
    }

    @Test
    fun saleTabShowsTheServersSaleRankingAndBanners() {
        DiscoveryTestSupport.signInAsUser()
        val view = SaleView(DiscoveryTestSupport.emptyList())
        SaleTabFragmentPresenter(view, environment).apply {
            onCreate()
            reqGetRanking()
            reqGetBanner()
        }
        val shown = DiscoveryTestSupport.waitFor { view.ranking }
        val banners = DiscoveryTestSupport.waitFor { view.banners }

        val expected = environment.apiManager.getService(ProductApi::class.java)
            .getSaleRankingProducts(environment.preferencesManager.gender, 1, 25)
            .lift(environment.apiManager.createResponseTransformer())
            .blockingFirst().data!!.products.map { it.product.id }
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, shown.map { it.product.id })
        assertTrue(banners.isNotEmpty())
    }
}
