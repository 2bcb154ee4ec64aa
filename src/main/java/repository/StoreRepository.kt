/*
 * Declares the store calls as RxJava Singles: liking and unliking a store, its detail and product
 * categories, the store tab categories, favorite stores, and store lists with their products.
 */
package repository

import com.norvovia.model.entity.FavoriteStoreEntity
import com.norvovia.model.entity.StoreV3Entity
import com.norvovia.model.entity.StoreWithProductList
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.store.ProductCategoryInStoreV3Entity
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.model.query.StoreListQueryMap
import com.norvovia.model.query.StoreListQueryMapV2
import io.reactivex.Single

interface StoreRepository {
    fun addStoreLike(storeId: Long): Single<Boolean>
    fun removeStoreLike(storeId: Long): Single<Boolean>
    fun getStoreDetail(storeId: Long): Single<StoreV3Entity>
    fun getStoreCategories(): Single<List<TabCategoryEntity>>
    fun getStoreProductCategory(storeId: Long): Single<List<ProductCategoryInStoreV3Entity>>
    /**
     * Favorites come paged, and the PaginationMeta in the Pair may be null.
     */
    fun getFavoriteStores(query: PagingQueryMap): Single<Pair<PaginationMeta?, List<FavoriteStoreEntity>>>
    fun getStoreWithProductList(queryMap: StoreListQueryMap): Single<List<StoreWithProductList>>
    /**
     * Takes StoreListQueryMapV2 where getStoreWithProductList takes StoreListQueryMap, yet both
     * emit StoreWithProductList lists.
     */
    fun getStoreRankDetail(queryMap: StoreListQueryMapV2): Single<List<StoreWithProductList>>
}
