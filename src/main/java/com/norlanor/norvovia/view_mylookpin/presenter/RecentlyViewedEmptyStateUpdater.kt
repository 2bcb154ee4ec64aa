package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Product
import io.reactivex.functions.Consumer

//Marks the pager's last page once a page comes back empty
class RecentlyViewedEmptyStateUpdater(private val pager: RecyclerPager<*>) : Consumer<List<Product>> {
    override fun accept(products: List<Product>) = updateEmptyState(products)
    /**
     * A non-empty page sets last back to false, so only an empty page stops paging.
     */
    private fun updateEmptyState(products: List<Product>) = pager.setLast(products.isEmpty())
}
