/*
 * Passes the category, the sub-category and the product query map, in that order, to
 * ClosetRepository.closetAddDetail and returns its result.
 */
package usecase

import com.norvovia.model.query.ProductListV4QueryMap
import repository.ClosetRepository

class ClosetAddDetailUseCase(private val repository: ClosetRepository) {
    fun execute(category: String, subCategory: String, queryMap: ProductListV4QueryMap) = repository.closetAddDetail(category, subCategory, queryMap)
}
