/*
 * Calls the same BannerRepository.getBannerList as GetBannerListUseCase, with the query unchanged.
 */
package banner

import com.norvovia.model.query.BannerListQueryMap
import repository.BannerRepository

class GetBannerListWithMetaUseCase(private val repository: BannerRepository) {
    fun execute(query: BannerListQueryMap) = repository.getBannerList(query)
}
