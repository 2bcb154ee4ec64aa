package repository

import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.query.BannerListQueryMap
import io.reactivex.Single

interface BannerRepository {
    fun getAllEventBanners(query: BannerListQueryMap): Single<List<EventBannerEntity>>
}
