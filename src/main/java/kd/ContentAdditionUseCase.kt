/*
 * Fetches one page of content-addition coordinations for a category id from the coordi repository.
 */
package kd

import com.norvovia.model.query.PagingQueryMap
import repository.CoordiRepository

class ContentAdditionUseCase(private val repository: CoordiRepository) {
    fun execute(categoryId: String, query: PagingQueryMap) = repository.getContentAdditionCoordinations(categoryId, query)
}
