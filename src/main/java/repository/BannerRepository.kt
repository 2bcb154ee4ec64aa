package repository

import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.BannerListQueryMap
import io.reactivex.Single

interface BannerRepository {
    fun getBannerList(query: BannerListQueryMap): Single<Pair<PaginationMeta?, List<EventBannerEntity>>>
    fun getAllEventBanners(query: BannerListQueryMap): Single<List<EventBannerEntity>>
}
