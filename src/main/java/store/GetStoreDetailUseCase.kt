/*
 * Fetches one store's detail by id through StoreRepository.getStoreDetail and returns it
 * unchanged.
 */
package store

import repository.StoreRepository

class GetStoreDetailUseCase(private val repository: StoreRepository) {
    fun execute(storeId: Long) = repository.getStoreDetail(storeId)
}
