package repository

import com.norvovia.model.entity.CategoryEntity
import com.norvovia.model.entity.closet.ClosetKeywordEntity
import io.reactivex.Single

interface ClosetRepository {
    fun deleteClosetItem(closetId: String): Single<Boolean>
    fun updateClosetOrdering(ids: List<Long>): Single<Boolean>
    fun getClosetCategories(): Single<List<CategoryEntity>>
    fun getClosetRecommendKeyword(closetId: String, colors: List<String>): Single<List<ClosetKeywordEntity>>
}
