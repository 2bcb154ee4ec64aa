/*
 * Declares the review data calls, each returning an RxJava Single that emits one result or one
 * error. They cover review likes, writing and updating a review, the info and guide shown before
 * writing, writable and written review lists, a product's review summary, lists paired with a
 * filter or meta object, order reviews with member infos, liked review ids and photo reviews.
 */
package repository

import com.norvovia.domain.models.BasePhotoReviewsResponse
import com.norvovia.model.entity.OrderMemberInfoEntity
import com.norvovia.model.entity.order.OrderProductV3Entity
import com.norvovia.model.entity.write_review.ProductWriteReviewBody
import com.norvovia.model.entity.write_review.WriteReviewV3Entity
import com.norvovia.model.enums.WriteReviewType
import com.norvovia.model.meta.CremaReviewMeta
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.ConfirmSizeInfosQueryMap
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.model.query.ReviewListQueryMap
import com.norvovia.model.ui.BeforeWriteReviewInfoAndGuideModel
import com.norvovia.model.ui.WriteReviewBeforeModel
import com.norvovia.model.ui.WriteReviewGuideModel
import com.norvovia.model.ui.WriteReviewResultModel
import com.norvovia.model.ui.crema_review.CremaReviewFilter
import com.norvovia.model.ui.crema_review.CremaReviewItem
import com.norvovia.model.ui.order_review.OrderReviewAndMemberInfoMoreModel
import com.norvovia.model.ui.order_review.OrderReviewItem
import com.norvovia.model.ui.product_detail.ProductDetailOrderReviewTabModel
import com.norvovia.model.ui.product_detail_review_summary.ReviewSummaryModel
import io.reactivex.Single

interface ReviewRepository {
    /**
     * Adding and removing a like share one shape: a review id plus an Int like count, emitting a
     * Boolean.
     */
    fun addReviewLike(reviewId: Long, likeCount: Int): Single<Boolean>
    fun removeReviewLike(reviewId: Long, likeCount: Int): Single<Boolean>
    /**
     * Adding takes image URLs as a nullable list, while updating takes the review id and images as
     * List<Any>; both emit a WriteReviewV3Entity.
     */
    fun addWriteReview(body: ProductWriteReviewBody, imageUrls: List<String>?): Single<WriteReviewV3Entity>
    fun updateWriteReview(reviewId: Long, body: ProductWriteReviewBody, images: List<Any>): Single<WriteReviewV3Entity>
    fun getReviewInfo(reviewId: Long, orderProductNum: String): Single<BeforeWriteReviewInfoAndGuideModel>
    fun getReviewBeforeModel(reviewId: Long): Single<WriteReviewBeforeModel>
    /**
     * Takes the WriteReviewV3Entity that addWriteReview and updateWriteReview emit, together with
     * the review type and a closet-category flag.
     */
    fun getReviewNextStatus(type: WriteReviewType, entity: WriteReviewV3Entity, isClosetCategory: Boolean): Single<WriteReviewResultModel>
    fun getWriteReviewGuide(productOrderNum: String): Single<WriteReviewGuideModel>
    fun getWritableReviews(pageNum: Int): Single<List<OrderProductV3Entity>>
    /**
     * The PaginationMeta half of the Pair is nullable, so callers must handle a list with no meta.
     */
    fun getWrittenReviews(query: PagingQueryMap): Single<Pair<PaginationMeta?, List<WriteReviewV3Entity>>>
    fun getReviewSummary(productId: Long): Single<ReviewSummaryModel>
    fun getCremaFilterAndList(productId: Long, query: ReviewListQueryMap): Single<Pair<CremaReviewFilter, List<CremaReviewItem>>>
    fun getCremaReviews(id: Long, query: ReviewListQueryMap): Single<Pair<CremaReviewMeta?, List<CremaReviewItem>>>
    /**
     * selectedIds here and reportIds below are Set<*>, so this interface does not fix their
     * element type.
     */
    fun getReviewAndOrderConfirmList(productId: Long, isLogin: Boolean, selectedIds: Set<*>): Single<ProductDetailOrderReviewTabModel>
    fun getOrderReviewList(productId: Long, query: ReviewListQueryMap, reportIds: Set<*>): Single<List<OrderReviewItem>>
    fun getOrderReviewAndMemberInfos(productId: Long, query: ReviewListQueryMap, reportIds: Set<*>): Single<OrderReviewAndMemberInfoMoreModel>
    fun getOrderMemberInfos(productId: Long, query: ConfirmSizeInfosQueryMap): Single<List<OrderMemberInfoEntity>>
    fun getProductReviewLikeIds(productId: Long): Single<List<Long>>
    fun photoReview(productId: Long, query: PagingQueryMap): Single<BasePhotoReviewsResponse>
}
