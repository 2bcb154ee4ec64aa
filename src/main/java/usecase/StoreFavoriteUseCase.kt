/*
 * Returns StoreRepository's favorite stores for a PagingQueryMap, passed through unchanged.
 */
package usecase

import com.norvovia.model.query.PagingQueryMap
import repository.StoreRepository

class StoreFavoriteUseCase(private val repository: StoreRepository) {
    fun execute(query: PagingQueryMap) = repository.getFavoriteStores(query)
}
