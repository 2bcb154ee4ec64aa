package com.norlanor.norvovia.view_mylookpin

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.RecordingView
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.view_mylookpin.contract.MyProductsContract
import com.norlanor.norvovia.view_mylookpin.list.DeletableProductAdapter
import com.norlanor.norvovia.view_mylookpin.presenter.MyProductsPresenter
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class MyProductsPresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    class View : RecordingView(), MyProductsContract.View {
        val products = mutableListOf<Product>()
        var categories = emptyList<String>()
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
        }
        override fun setContentVisible(isVisible: Boolean) {}
        override fun setEmptyVisible(isVisible: Boolean) {}
        override fun setLoading(isLoading: Boolean) {}
        override fun getRecyclerView(): RecyclerView = list
        override fun showProducts(products: List<Product>) { this.products += products }
        override fun hideLoading() { products.clear() }
        override fun showProductDetail(product: Product) {}
        override fun showSelectedSummary(count: Int, totalPrice: String) { calls += "summary:$count" }
        override fun showProductUpdate(product: Product) {}
        override fun showSelectedCount(selectedCount: Int) {}
        override fun showCategories(categories: List<String>) { this.categories = categories }
        override fun showMessageRes(resId: Int) {}
    }

    @Test
    fun aPinnedProductIsListedWithItsCategory() {
        // A new member, so no other test's pins are touched.
        com.norlanor.norvovia.AccountTestSupport.startAsUser()
        val email = "pins${System.nanoTime()}@example.com"
        environment.apiManager.getService(com.norlanor.norvovia.api.MemberApi::class.java)
            .signUp(com.norlanor.norvovia.models.requests.SignUpBody(email, "secret123", "secret123", "01066665555", false))
            .blockingFirst()
        logIn(email, "secret123")
        environment.apiManager.getService(UserApi::class.java).addUserPin(PinBody(101)).blockingFirst()

        val view = View()
        val presenter = MyProductsPresenter(view, environment).apply { onCreate() }
        view.list.adapter = DeletableProductAdapter(presenter)
        presenter.requestMyProductCategories()
        presenter.requestMyProducts()
        waitUntil { view.products.isNotEmpty() && view.categories.isNotEmpty() }
        assertTrue(view.products.any { it.id == 101L })
        assertTrue(view.calls.any { it.startsWith("summary:") && it != "summary:0" })
    }
}
