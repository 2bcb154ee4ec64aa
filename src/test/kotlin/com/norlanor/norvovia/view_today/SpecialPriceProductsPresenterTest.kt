package com.norlanor.norvovia.view_today

import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.view_today.contract.SpecialPriceProductsContract
import com.norlanor.norvovia.view_today.presenter.SpecialPriceProductsPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SpecialPriceProductsPresenterTest {
    private class SpecialPriceView : SpecialPriceProductsContract.View {
        private val list = DiscoveryTestSupport.emptyList()
        var products: List<Product>? = null
        override fun lifecycleEvents(): Observable<ActivityEvent> = Observable.never()
        override fun finish() = Unit
        override fun showMessage(message: Int) = Unit
        override fun clearProducts() = Unit
        override fun showProducts(products: List<Product>) { this.products = products }
        override fun showEmptyView() = Unit
        override fun pinProduct(productId: Long) = Unit
        override fun unpinProduct(productId: Long) = Unit
        override fun setLoading(isLoading: Boolean) = Unit
        override fun getRecyclerView() = list
    }

    @Test
    fun specialPriceListShowsTheServersSpecialPriceProducts() {
        DiscoveryTestSupport.signInAsUser()
        val view = SpecialPriceView()
        SpecialPriceProductsPresenter(view, environment).apply {
            onCreate()
            requestData()
        }
        val shown = DiscoveryTestSupport.waitFor { view.products }

        val expected = environment.apiManager.getService(ProductApi::class.java)
            .getTodaySpecialPriceProducts(environment.preferencesManager.gender, 1, 25)
            .lift(environment.apiManager.createResponseTransformer())
            .blockingFirst().data!!.products.map { it.id }
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, shown.map { it.id })
    }
}
