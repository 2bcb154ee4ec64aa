/*
 * Fetches one page of content-addition products for a content id, passing both arguments to the
 * product repository.
 */
package kd

import com.norvovia.model.query.PagingQueryMap
import repository.ProductRepository

class GetContentAdditionProductsUseCase(private val repository: ProductRepository) {
    fun execute(contentId: String, query: PagingQueryMap) = repository.getContentAdditionProducts(contentId, query)
}
