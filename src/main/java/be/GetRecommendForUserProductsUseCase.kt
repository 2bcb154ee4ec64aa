/*
 * get passes a nullable gender and the remote flag to
 * ProductRepository.getRecommendForUserProducts.
 */
package be

import repository.ProductRepository

class GetRecommendForUserProductsUseCase(private val repository: ProductRepository) {
    fun get(gender: String?, isFromRemote: Boolean) = repository.getRecommendForUserProducts(gender, isFromRemote)
}
