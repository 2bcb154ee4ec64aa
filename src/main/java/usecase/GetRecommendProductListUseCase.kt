/*
 * Passes an array of product ids and a page size to ProductRepository.getRecommendProductList.
 */
package usecase

import repository.ProductRepository

class GetRecommendProductListUseCase(private val repository: ProductRepository) {
    fun execute(productIds: LongArray, pageSize: Int) = repository.getRecommendProductList(productIds, pageSize)
}
