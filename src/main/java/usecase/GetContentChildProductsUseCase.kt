/*
 * invoke(contentId) returns the repository's child products for that content id, unchanged.
 */
package usecase

import repository.ProductRepository

class GetContentChildProductsUseCase(private val repository: ProductRepository) {
    operator fun invoke(contentId: Int) = repository.getContentChildProducts(contentId)
}
