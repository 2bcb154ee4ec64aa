/*
 * Declares the closet calls as RxJava Singles. They cover filter details and product results for
 * adding an item, the member's closet list, and edits to one item's colours or to the order of
 * items. Categories, keyword and coordi recommendations are also here, along with adding an item
 * either from a body or from a product id.
 */
package repository

import com.norvovia.model.body.MyClosetBody
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.closet.ClosetKeywordEntity
import com.norvovia.model.entity.closet.ClosetUpdateEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.entity.filter.FilterV4DetailCombinedModel
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.ClosetCoordiQueryMap
import com.norvovia.model.query.ClosetListQueryMap
import com.norvovia.model.query.ProductListV4QueryMap
import com.norvovia.model.ui.ClosetModel
import io.reactivex.Single

interface ClosetRepository {
    fun closetAddDetail(category: String, subCategory: String, queryMap: ProductListV4QueryMap): Single<List<FilterV4DetailCombinedModel>>
    /**
     * Pairs the product page with pagination meta that may be null.
     */
    fun getClosetAddResult(queryMap: ProductListV4QueryMap): Single<Pair<PaginationMeta?, List<ProductV3Entity>>>
    fun getMyClosetList(query: ClosetListQueryMap): Single<List<ClosetModel>>
    fun deleteClosetItem(closetId: String): Single<Boolean>
    fun updateClosetColors(closetId: String, colors: List<String>): Single<ClosetUpdateEntity>
    /**
     * Takes the new order as Long ids, while the other calls here identify a closet item by a
     * String closetId.
     */
    fun updateClosetOrdering(ids: List<Long>): Single<Boolean>
    fun getClosetCategories(): Single<List<TabCategoryEntity>>
    fun getClosetRecommendKeyword(closetId: String, colors: List<String>): Single<List<ClosetKeywordEntity>>
    /**
     * Pairs the coordi page with pagination meta that may be null.
     */
    fun getClosetBody(queryMap: ClosetCoordiQueryMap): Single<Pair<PaginationMeta?, List<CoordiV3Entity>>>
    fun postMyCloset(body: MyClosetBody): Single<ClosetUpdateEntity>
    /**
     * Adds an item by product id alone and returns the same update entity as postMyCloset.
     */
    fun postMyClosetUseProductId(productId: Long): Single<ClosetUpdateEntity>
}
