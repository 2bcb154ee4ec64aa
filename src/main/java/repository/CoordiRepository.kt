/*
 * Declares the coordi data calls; each returns an RxJava Single that emits one value or an error.
 * Most list calls pair a page of CoordiV3Entity with pagination meta that may be null. The other
 * calls cover filter categories and filter meta, detail, likes, banners, onboarding, tags,
 * category and keyword search, and content-linked coordis.
 */
package repository

import com.norvovia.model.entity.CoordiBannerDetailEntity
import com.norvovia.model.entity.CoordiBannerEntity
import com.norvovia.model.entity.CoordiDetailEntity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.entity.coordi.CoordiV3TagEntity
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.CoordiListQueryMap
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.model.query.PagingQueryMapV2
import com.norvovia.model.ui.CoordiFilterMetaModel
import com.norvovia.model.ui.coordi_category_search.CoordiCategorySearchIntentModel
import com.norvovia.model.ui.coordi_category_search.CoordiCategorySearchResultModel
import com.norvovia.model.ui.coordi_filter_combine_group.CoordiFilterCombineGroupModel
import com.norvovia.model.ui.coordi_search.CoordiSearchResultIntentModel
import com.norvovia.model.ui.coordi_search.CoordiSearchResultModel
import com.norvovia.model.ui.main.CoordiOnboardingPopup
import io.reactivex.Single

interface CoordiRepository {
    fun getCoordiFilterV4Category(): Single<List<TabCategoryEntity>>
    /**
     * Pages liked coordis with the V2 paging query rather than a coordi query map.
     */
    fun getLikedCoordis(query: PagingQueryMapV2): Single<Pair<PaginationMeta?, List<CoordiV3Entity>>>
    fun getCoordiList(queryMap: CoordiListV4QueryMap): Single<Pair<PaginationMeta?, List<CoordiV3Entity>>>
    fun getCoordiRealtimePopularList(queryMap: CoordiListV4QueryMap): Single<Pair<PaginationMeta?, List<CoordiV3Entity>>>
    /**
     * Unlike getCoordiList, the meta here is a non-null filter meta model, so one call yields both
     * the filter state and the page.
     */
    fun getCoordiListWithFilter(queryMap: CoordiListV4QueryMap): Single<Pair<CoordiFilterMetaModel, List<CoordiV3Entity>>>
    /**
     * Takes the older CoordiListQueryMap rather than the V4 map that the other list calls use.
     */
    fun getCoordinationList(queryMap: CoordiListQueryMap): Single<Pair<PaginationMeta?, List<CoordiV3Entity>>>
    fun getCoordiDetail(coordiId: Long): Single<CoordiDetailEntity>
    fun getWithViewCoordiList(coordiId: Long): Single<List<CoordiV3Entity>>
    /**
     * One method both likes and unlikes a coordi; the like flag picks which one.
     */
    fun setCoordiLike(like: Boolean, coordiId: Long): Single<Boolean>
    /**
     * The sort argument may be null.
     */
    fun getCoordiBannerDetail(eventId: Long, sort: SortEnum?): Single<CoordiBannerDetailEntity>
    fun getCoordiBanners(): Single<List<CoordiBannerEntity>>
    fun getCoordiFilterCombineGroup(): Single<CoordiFilterCombineGroupModel>
    fun getCoordiDefaultOrder(): Single<String>
    fun getCoordiOnboarding(): Single<CoordiOnboardingPopup>
    fun getCoordiTags(): Single<List<CoordiV3TagEntity>>
    /**
     * Returns only the filter meta for a V4 query map, without the coordi page that
     * getCoordiListWithFilter also brings.
     */
    fun getCoordiFilterV4(queryMap: CoordiListV4QueryMap): Single<CoordiFilterMetaModel>
    fun getCoordiCategorySearch(model: CoordiCategorySearchIntentModel): Single<CoordiCategorySearchResultModel>
    fun getCoordiSearchResult(model: CoordiSearchResultIntentModel): Single<CoordiSearchResultModel>
    fun getRecommendCoordiBottomSheet(productId: Long): Single<List<CoordiV3Entity>>
    fun getCrmCoordiList(): Single<List<CoordiV3Entity>>
    /**
     * Child coordis are keyed by an Int content id, whereas getContentAdditionCoordinations takes
     * a String categoryId and a paging query.
     */
    fun getContentChildCoordinations(contentId: Int): Single<List<CoordiV3Entity>>
    fun getContentAdditionCoordinations(categoryId: String, query: PagingQueryMap): Single<Pair<PaginationMeta?, List<CoordiV3Entity>>>
}
