package com.norlanor.norvovia.view_store

import android.content.Intent
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.api.StoreApi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.ProductCategoryInStore
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.view_store.contract.StoreDetailContract
import com.norlanor.norvovia.view_store.presenter.StoreDetailPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class StoreDetailPresenterTest {
    private class StoreView : StoreDetailContract.View {
        override val productList = DiscoveryTestSupport.emptyList()
        var storeName: String? = null
        var categories: List<ProductCategoryInStore>? = null
        val products = mutableListOf<Product>()
        var loaded = false
        override fun lifecycleEvents(): Observable<ActivityEvent> = Observable.never()
        override fun finish() = throw AssertionError("store page closed")
        override fun setTitle(title: String) { storeName = title }
        override fun setSearchVisible(isVisible: Boolean) = Unit
        override fun setFilterVisible(isVisible: Boolean) = Unit
        override fun setSearchKeyword(keyword: String?) = Unit
        override fun setSearchQuery(query: String?) = Unit
        override fun showCategory(category: String?) = Unit
        override fun setFavoriteSelected(isSelected: Boolean) = Unit
        override fun setFavoriteChecked(isChecked: Boolean) = Unit
        override fun showLoading(isLoading: Boolean) = Unit
        override fun hideLoading() = products.clear()
        override fun showProducts(products: List<Product>) { this.products += products; loaded = true }
        override fun showInfoMessage(resId: Int) = Unit
        override fun showErrorMessage(resId: Int) = Unit
        override fun showEmptyState() = Unit
        override fun hideSearchView() = Unit
        override fun clearSearch() = Unit
        override fun openProductDetail(productId: Long) = Unit
        override fun showCategories(categories: List<ProductCategoryInStore>) { this.categories = categories }
        override fun showSortOptions(sorts: List<Sort>, defaultSort: Sort) = Unit
        override fun dismissDialog() = Unit
    }

    @Test
    fun storePageShowsTheStoreItsCategoriesAndProducts() {
        DiscoveryTestSupport.signInAsUser()
        val view = StoreView()
        StoreDetailPresenter(view, environment).apply {
            onCreate()
            intent(Intent().putExtra("store_id", 1L))
        }
        DiscoveryTestSupport.waitFor { view.loaded.takeIf { it } }

        val api = environment.apiManager.getService(StoreApi::class.java)
        val store = api.getStore(1L).blockingFirst()
        val expected = api.getProducts(1L, 1, 25, "", "newest", environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .blockingFirst().data!!.products.map { it.id }
        assertEquals(store.name, view.storeName)
        assertTrue(view.categories!!.isNotEmpty())
        assertTrue(expected.isNotEmpty())
        assertEquals(expected.sorted(), view.products.map { it.id }.sorted())
    }
}
