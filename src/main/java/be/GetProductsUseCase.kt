/*
 * invoke and execute both forward the query to ProductRepository.getProducts. shouldSaveSearchTerm
 * is false when a caller leaves it out.
 */
package be

import com.norvovia.model.query.PagingQueryMapV2
import repository.ProductRepository

class GetProductsUseCase(private val repository: ProductRepository) {
    operator fun invoke(query: PagingQueryMapV2, shouldSaveSearchTerm: Boolean = false) = repository.getProducts(query, shouldSaveSearchTerm)
    fun execute(query: PagingQueryMapV2, shouldSaveSearchTerm: Boolean = false) = repository.getProducts(query, shouldSaveSearchTerm)
}
