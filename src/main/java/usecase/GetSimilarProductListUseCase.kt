/*
 * Fetches similar products from ProductRepository; pageSize defaults to 10 and forceRefresh to
 * true.
 */
package usecase

import repository.ProductRepository

class GetSimilarProductListUseCase(private val repository: ProductRepository) {
    fun execute(productId: Long, pageSize: Int = 10, forceRefresh: Boolean = true) = repository.getSimilarProductList(productId, pageSize, forceRefresh)
}
