/*
 * Calls ProductRepository.getSimilarProductList with the product id, the page size and a fixed
 * true.
 */
package be

import repository.ProductRepository

class GetSimilarProductsUseCase(private val repository: ProductRepository) {
    fun execute(productId: Long, pageSize: Int) = repository.getSimilarProductList(productId, pageSize, true)
}
