/*
 * Declares the product data calls. They cover pins, recent and recommended products, similar,
 * matching and together products, detail, filters, search, rankings and special prices. Content,
 * categories, condition popups, keywords, curation and review summaries are also here. Results
 * arrive as RxJava Singles, except pin categories, which come as an Observable that may emit more
 * than once. Several calls take an isFromRemote or forceRefresh flag beside their query, and paged
 * lists pair their items with pagination meta that may be null.
 */
package repository

import com.norvovia.model.base.JSendList
import com.norvovia.model.body.ProductListReviewSummaryBody
import com.norvovia.model.entity.CategoryEntity
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.SaleRankingProductV3Entity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.reviews.ProductListReviewSummaryEntity
import com.norvovia.model.meta.KeywordRecommendDetailMeta
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.meta.ProductDetailMeta
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.model.query.PagingQueryMapV2
import com.norvovia.model.query.ProductListQueryMap
import com.norvovia.model.query.ProductListV4QueryMap
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.model.ui.FilterColorAndDetailAndSizeModel
import com.norvovia.model.ui.home.ChildHomeProductListModel
import com.norvovia.model.ui.product_category_search.ProductCategoryListModel
import com.norvovia.model.ui.product_category_search.ProductCategorySearchCoordiButtonGroupModel
import com.norvovia.model.ui.product_condition.ProductConditionPopupCountModel
import com.norvovia.model.ui.product_condition.ProductConditionPopupUiModel
import io.reactivex.Observable
import io.reactivex.Single

interface ProductRepository {
    /**
     * The path may be null, while removePinProduct takes only the id.
     */
    fun addPinProduct(productId: Long, path: String?): Single<Boolean>
    fun removePinProduct(productId: Long): Single<Boolean>
    /**
     * The isFromRemote flag is passed along with the query map. The same flag appears on the
     * recent, recommended, pin category and store recommendation calls.
     */
    fun getPinProductList(queryMap: ProductListQueryMap, isFromRemote: Boolean): Single<Pair<PaginationMeta?, List<ProductV3Entity>>>
    fun getRecentProductList(queryMap: ProductListQueryMap, isFromRemote: Boolean): Single<Pair<PaginationMeta?, List<ProductV3Entity>>>
    fun getRecommendForUserProducts(gender: String?, isFromRemote: Boolean): Single<List<ProductV3Entity>>
    fun getPinProductsCategories(isFromRemote: Boolean): Observable<List<CategoryEntity>>
    /**
     * The similar, matching and together lists each take a page size and a forceRefresh flag, and
     * none returns pagination meta.
     */
    fun getSimilarProductList(productId: Long, pageSize: Int, forceRefresh: Boolean): Single<List<ProductV3Entity>>
    fun getMatchingProductList(productId: Long, pageSize: Int, forceRefresh: Boolean): Single<List<ProductV3Entity>>
    fun getTogetherProductList(productId: Long, pageSize: Int, forceRefresh: Boolean): Single<List<ProductV3Entity>>
    fun getProductDetail(productId: Long): Single<Pair<ProductDetailMeta, ProductDetailEntity>>
    /**
     * GetProductColorAndDetailFilterUseCase calls this with its query map unchanged.
     */
    fun getProductFilterV4(queryMap: ProductListV4QueryMap): Single<FilterColorAndDetailAndSizeModel>
    fun getFilterV4Categories(): Single<List<TabCategoryEntity>>
    /**
     * The shouldSaveSearchTerm flag travels with the V2 paging query.
     */
    fun getProducts(query: PagingQueryMapV2, shouldSaveSearchTerm: Boolean): Single<Pair<PaginationMeta?, List<ProductV3Entity>>>
    fun getSaleRankingProducts(query: ProductListQueryMap): Single<Pair<PaginationMeta?, List<SaleRankingProductV3Entity>>>
    fun getSpecialPriceProducts(query: ProductListQueryMap): Single<Pair<PaginationMeta?, List<ProductV3Entity>>>
    fun getStoreDetailRecommendProduct(storeId: Long, isFromRemote: Boolean): Single<List<ProductV3Entity>>
    /**
     * Takes product ids as a primitive LongArray together with a page size.
     */
    fun getRecommendProductList(productIds: LongArray, pageSize: Int): Single<List<ProductV3Entity>>
    /**
     * Addition products key content by a String id, whereas child products use an Int.
     */
    fun getContentAdditionProducts(contentId: String, query: PagingQueryMap): Single<Pair<PaginationMeta?, List<ProductV3Entity>>>
    fun getContentChildProducts(contentId: Int): Single<List<ProductV3Entity>>
    fun getPersonalizeProducts(): Single<ChildHomeProductListModel>
    fun getProductCategoryList(query: ProductQueryParameter): Single<ProductCategoryListModel>
    fun getProductCategoryCombineGroups(): Single<ProductCategorySearchCoordiButtonGroupModel>
    fun getHomeOnboardingCoordiRecommend(query: ProductQueryParameter): Single<List<ProductV3Entity>>
    fun getProductConditions(): Single<ProductConditionPopupUiModel>
    /**
     * Takes a request model and returns the matching response model of the same pair.
     */
    fun getProductConditionCount(req: ProductConditionPopupCountModel.Req): Single<ProductConditionPopupCountModel.Res>
    /**
     * The keyword detail meta may be null.
     */
    fun getKeywordDetail(keywordId: Int, query: ProductListQueryMap): Single<Pair<KeywordRecommendDetailMeta?, List<ProductV3Entity>>>
    /**
     * This call and the two below return the JSend list wrapper rather than an unwrapped list.
     * fetchFilterCategories yields the same TabCategoryEntity item type as getFilterV4Categories.
     */
    fun curationList(curationKey: String): Single<JSendList<ProductV3Entity>>
    fun reviewSummary(body: ProductListReviewSummaryBody): Single<JSendList<ProductListReviewSummaryEntity>>
    fun fetchFilterCategories(): Single<JSendList<TabCategoryEntity>>
}
