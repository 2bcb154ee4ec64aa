package com.norlanor.norvovia.view_product

import android.os.Bundle
import android.os.Looper
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.norlanor.norvovia.view_product.contract.ProductInfoFragmentContract
import com.norlanor.norvovia.view_product.presenter.ProductInfoFragmentPresenter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 1 of issue 8, the product info tab of the detail screen: opened with only a product id, it
 * loads the product's details and store information and its similar products from the server.
 */
@RunWith(AppTestRunner::class)
class ProductInfoTabTest {

    private class RecordingView : ProductInfoFragmentContract.View {
        var html: String? = null
        var similar: List<Product>? = null
        var storeShown = false
        override fun lifecycleEvents(): Observable<FragmentEvent> = PublishSubject.create()
        override fun showProductHtml(html: String) { this.html = html }
        override fun showRecommendProducts(products: ArrayList<Product>) { similar = products }
        override fun showMatchingProducts(products: ArrayList<Product>) {}
        override fun setNoticeInfoClickable(isVisible: Boolean) {}
        override fun showClickTogetherProducts(products: List<Product>) {}
        override fun setCompanyInfoClickable(isVisible: Boolean) {}
        override fun setRefundInfoClickable(isVisible: Boolean) {}
        override fun setCompanyInfoVisibility(visibility: Int) {}
        override fun setRefundInfoVisibility(visibility: Int) {}
        override fun showProductInfoTable(info: List<List<String>>) {}
        override fun setDeliveryInfoClickable(isVisible: Boolean) {}
        override fun setDeliveryInfoVisibility(visibility: Int) {}
        override fun hideMatchingProducts() {}
        override fun showStoreInfo(extraInfo: Store.ExtraInfo?, refundInfo: Store.RefundInfo?, productDetailsTextStyleBold: List<String>) { storeShown = true }
    }

    @Test
    fun theTabLoadsTheProductAndItsSimilarProducts() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        environment.currentUser.authToken = environment.apiManager.getService(UserApi::class.java)
            .publishUserToken(PublishUserTokenBody("product-info-device")).blockingFirst()
        MemoryCache.delete("selected_partner_product")
        MemoryCache.delete("similar_products")

        val view = RecordingView()
        val presenter = ProductInfoFragmentPresenter(view, environment)
        presenter.onCreate()
        presenter.arguments(Bundle().apply { putLong("partner_product_id", 101) })
        val deadline = System.currentTimeMillis() + 20_000
        while ((view.html == null || view.similar == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20) // requests run on Rx io threads
        }
        assertNotNull(view.html)
        assertTrue(view.storeShown)
        assertTrue(view.similar!!.isNotEmpty())
        assertTrue(view.similar!!.none { it.id == 101L })
    }
}
