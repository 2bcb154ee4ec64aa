package repository

import com.norvovia.model.entity.CategoryEntity
import com.norvovia.model.entity.closet.ClosetKeywordEntity
import com.norvovia.model.entity.filter.FilterV4DetailCombinedModel
import com.norvovia.model.query.ProductListV4QueryMap
import io.reactivex.Single

interface ClosetRepository {
    fun closetAddDetail(category: String, subCategory: String, queryMap: ProductListV4QueryMap): Single<List<FilterV4DetailCombinedModel>>
    fun deleteClosetItem(closetId: String): Single<Boolean>
    fun updateClosetOrdering(ids: List<Long>): Single<Boolean>
    fun getClosetCategories(): Single<List<CategoryEntity>>
    fun getClosetRecommendKeyword(closetId: String, colors: List<String>): Single<List<ClosetKeywordEntity>>
}
