/*
 * invoke and execute both pass the query map to StoreRepository.getStoreWithProductList, so either
 * call style gives the same result.
 */
package store

import com.norvovia.model.query.StoreListQueryMap
import repository.StoreRepository

class GetStoreWithProductListUseCase(private val repository: StoreRepository) {
    operator fun invoke(queryMap: StoreListQueryMap) = repository.getStoreWithProductList(queryMap)
    fun execute(queryMap: StoreListQueryMap) = repository.getStoreWithProductList(queryMap)
}
