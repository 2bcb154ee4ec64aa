/*
 * Loads every event banner matching the banner query map from BannerRepository.
 */
package eventbanner

import com.norvovia.model.query.BannerListQueryMap
import repository.BannerRepository

class GetAllEventBannersUseCase(private val repository: BannerRepository) {
    operator fun invoke(query: BannerListQueryMap) = repository.getAllEventBanners(query)
}
