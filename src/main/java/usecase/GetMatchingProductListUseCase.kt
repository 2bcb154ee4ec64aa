/*
 * Passes product id, page size and forceRefresh straight to
 * ProductRepository.getMatchingProductList, with no defaults here.
 */
package usecase

import repository.ProductRepository

class GetMatchingProductListUseCase(private val repository: ProductRepository) {
    fun execute(productId: Long, pageSize: Int, forceRefresh: Boolean) = repository.getMatchingProductList(productId, pageSize, forceRefresh)
}
