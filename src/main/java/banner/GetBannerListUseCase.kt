/*
 * execute passes the BannerListQueryMap to BannerRepository.getBannerList and returns its result.
 */
package banner

import com.norvovia.model.query.BannerListQueryMap
import repository.BannerRepository

class GetBannerListUseCase(private val repository: BannerRepository) {
    fun execute(query: BannerListQueryMap) = repository.getBannerList(query)
}
