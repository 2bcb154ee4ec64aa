/*
 * Loads recommendations and exhibitions for a banner query map from BannerRepository.
 */
package gd

import com.norvovia.model.query.BannerListQueryMap
import repository.BannerRepository

class GetRecommendAndExhibitionUseCase(private val repository: BannerRepository) {
    fun execute(query: BannerListQueryMap) = repository.getRecommendAndExhibition(query)
}
