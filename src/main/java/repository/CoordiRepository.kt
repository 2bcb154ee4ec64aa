package repository

import com.norvovia.model.entity.CoordiBannerEntity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.coordi.CoordiV3TagEntity
import com.norvovia.model.ui.coordi_filter_combine_group.CoordiFilterCombineGroupModel
import com.norvovia.model.ui.main.CoordiOnboardingPopup
import io.reactivex.Single

interface CoordiRepository {
    fun getCoordiFilterV4Category(): Single<List<TabCategoryEntity>>
    fun setCoordiLike(like: Boolean, coordiId: Long): Single<Boolean>
    fun getCoordiBanners(): Single<List<CoordiBannerEntity>>
    fun getCoordiFilterCombineGroup(): Single<CoordiFilterCombineGroupModel>
    fun getCoordiDefaultOrder(): Single<String>
    fun getCoordiOnboarding(): Single<CoordiOnboardingPopup>
    fun getCoordiTags(): Single<List<CoordiV3TagEntity>>
}
