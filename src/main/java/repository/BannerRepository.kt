/*
 * Loads banner data for a shared banner list query map as RxJava Singles. It returns
 * recommendation and exhibition models, one page of event banners with pagination meta that may be
 * null, or all event banners with no meta.
 */
package repository

import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.BannerListQueryMap
import com.norvovia.model.ui.BrandRecommendModel
import io.reactivex.Single

interface BannerRepository {
    fun getRecommendAndExhibition(query: BannerListQueryMap): Single<List<BrandRecommendModel>>
    fun getBannerList(query: BannerListQueryMap): Single<Pair<PaginationMeta?, List<EventBannerEntity>>>
    fun getAllEventBanners(query: BannerListQueryMap): Single<List<EventBannerEntity>>
}
