/*
 * Fetches a store's product categories by store id from StoreRepository and returns them
 * unchanged.
 */
package store

import repository.StoreRepository

class GetStoreProductCategoryUseCase(private val repository: StoreRepository) {
    fun execute(storeId: Long) = repository.getStoreProductCategory(storeId)
}
