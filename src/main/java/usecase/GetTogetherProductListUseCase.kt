/*
 * Passes product id, page size and forceRefresh to ProductRepository.getTogetherProductList;
 * unlike the similar-product call, none has a default.
 */
package usecase

import repository.ProductRepository

class GetTogetherProductListUseCase(private val repository: ProductRepository) {
    fun execute(productId: Long, pageSize: Int, forceRefresh: Boolean) = repository.getTogetherProductList(productId, pageSize, forceRefresh)
}
