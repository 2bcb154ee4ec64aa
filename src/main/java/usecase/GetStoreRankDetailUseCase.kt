/*
 * Returns StoreRepository's store rank detail for a StoreListQueryMapV2, passing the query map
 * unchanged.
 */
package usecase

import com.norvovia.model.query.StoreListQueryMapV2
import repository.StoreRepository

class GetStoreRankDetailUseCase(private val repository: StoreRepository) {
    fun execute(queryMap: StoreListQueryMapV2) = repository.getStoreRankDetail(queryMap)
}
