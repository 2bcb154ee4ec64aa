/*
 * Declares category lookups for tabs, rankings and the home screen, each as an RxJava Single.
 */
package repository

import com.norvovia.model.base.JSendList
import com.norvovia.model.entity.SaleRankingCategoryEntity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.enums.TabCategoryType
import com.norvovia.model.ui.home_ranking_product.HomeRankingAgeSortModel
import io.reactivex.Single

interface TabCategoryRepository {
    fun getBrandProductCategories(): Single<List<TabCategoryEntity>>
    fun getHomeCategoryData(): Single<List<TabCategoryEntity>>
    /**
     * Takes its query as a nullable String rather than a query map.
     */
    fun getAgeSort(queryParams: String?): Single<HomeRankingAgeSortModel>
    fun getProductRankCategories(): Single<List<TabCategoryEntity>>
    fun getStoreRankCategories(): Single<List<TabCategoryEntity>>
    fun getSaleRankCategories(gender: String?): Single<List<SaleRankingCategoryEntity>>
    /**
     * Unlike the other calls, this one emits the JSendList wrapper rather than a bare list, and
     * the TabCategoryType picks the categories.
     */
    fun fetchTabCategories(type: TabCategoryType): Single<JSendList<TabCategoryEntity>>
}
