package repository

import com.norvovia.model.ui.WriteReviewGuideModel
import io.reactivex.Single

interface ReviewRepository {
    fun addReviewLike(reviewId: Long, likeCount: Int): Single<Boolean>
    fun removeReviewLike(reviewId: Long, likeCount: Int): Single<Boolean>
    fun getWriteReviewGuide(productOrderNum: String): Single<WriteReviewGuideModel>
    fun getProductReviewLikeIds(productId: Long): Single<List<Long>>
}
