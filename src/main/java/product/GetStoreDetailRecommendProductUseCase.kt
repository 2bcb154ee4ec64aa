/*
 * Fetches a store's recommended products; isFromRemote is passed to the repository unchanged.
 */
package product

import repository.ProductRepository

class GetStoreDetailRecommendProductUseCase(private val repository: ProductRepository) {
    fun execute(storeId: Long, isFromRemote: Boolean) = repository.getStoreDetailRecommendProduct(storeId, isFromRemote)
}
