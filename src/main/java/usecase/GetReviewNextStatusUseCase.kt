/*
 * Asks ReviewRepository for the next review-writing status of a WriteReviewV3Entity under a
 * WriteReviewType, optionally as a closet category.
 */
package usecase

import com.norvovia.model.entity.write_review.WriteReviewV3Entity
import com.norvovia.model.enums.WriteReviewType
import repository.ReviewRepository

class GetReviewNextStatusUseCase(private val repository: ReviewRepository) {
    fun execute(type: WriteReviewType, entity: WriteReviewV3Entity, isClosetCategory: Boolean = false) = repository.getReviewNextStatus(type, entity, isClosetCategory)
    /**
     * Same as execute with isClosetCategory fixed at false, so this form can never request the
     * closet-category case.
     */
    operator fun invoke(type: WriteReviewType, entity: WriteReviewV3Entity) = repository.getReviewNextStatus(type, entity, false)
}
