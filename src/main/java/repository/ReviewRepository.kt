package repository

import com.norvovia.model.entity.OrderMemberInfoEntity
import com.norvovia.model.entity.write_review.ProductWriteReviewBody
import com.norvovia.model.entity.write_review.WriteReviewV3Entity
import com.norvovia.model.enums.WriteReviewType
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.ConfirmSizeInfosQueryMap
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.model.query.ReviewListQueryMap
import com.norvovia.model.ui.WriteReviewGuideModel
import com.norvovia.model.ui.WriteReviewResultModel
import com.norvovia.model.ui.order_review.OrderReviewAndMemberInfoMoreModel
import com.norvovia.model.ui.order_review.OrderReviewItem
import com.norvovia.model.ui.product_detail.ProductDetailOrderReviewTabModel
import io.reactivex.Single

interface ReviewRepository {
    fun addReviewLike(reviewId: Long, likeCount: Int): Single<Boolean>
    fun removeReviewLike(reviewId: Long, likeCount: Int): Single<Boolean>
    fun addWriteReview(body: ProductWriteReviewBody, imageUrls: List<String>?): Single<WriteReviewV3Entity>
    fun updateWriteReview(reviewId: Long, body: ProductWriteReviewBody, images: List<Any>): Single<WriteReviewV3Entity>
    fun getReviewNextStatus(type: WriteReviewType, entity: WriteReviewV3Entity, isClosetCategory: Boolean): Single<WriteReviewResultModel>
    fun getWriteReviewGuide(productOrderNum: String): Single<WriteReviewGuideModel>
    fun getWrittenReviews(query: PagingQueryMap): Single<Pair<PaginationMeta?, List<WriteReviewV3Entity>>>
    fun getReviewAndOrderConfirmList(productId: Long, isLogin: Boolean, selectedIds: Set<*>): Single<ProductDetailOrderReviewTabModel>
    fun getOrderReviewList(productId: Long, query: ReviewListQueryMap, reportIds: Set<*>): Single<List<OrderReviewItem>>
    fun getOrderReviewAndMemberInfos(productId: Long, query: ReviewListQueryMap, reportIds: Set<*>): Single<OrderReviewAndMemberInfoMoreModel>
    fun getOrderMemberInfos(productId: Long, query: ConfirmSizeInfosQueryMap): Single<List<OrderMemberInfoEntity>>
    fun getProductReviewLikeIds(productId: Long): Single<List<Long>>
}
