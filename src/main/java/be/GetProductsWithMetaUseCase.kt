/*
 * Forwards to ProductRepository.getProducts as GetProductsUseCase does, but shouldSaveSearchTerm
 * has no default and must always be passed.
 */
package be

import com.norvovia.model.query.PagingQueryMapV2
import repository.ProductRepository

class GetProductsWithMetaUseCase(private val repository: ProductRepository) {
    fun execute(query: PagingQueryMapV2, shouldSaveSearchTerm: Boolean) = repository.getProducts(query, shouldSaveSearchTerm)
}
