/*
 * invoke passes a product list query map to ClosetRepository.getClosetAddResult and returns its
 * result unchanged.
 */
package usecase

import com.norvovia.model.query.ProductListV4QueryMap
import repository.ClosetRepository

class GetClosetAddResultUseCase(private val repository: ClosetRepository) {
    operator fun invoke(queryMap: ProductListV4QueryMap) = repository.getClosetAddResult(queryMap)
}
