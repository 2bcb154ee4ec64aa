/*
 * Loads the recommended-coordi bottom sheet for a product id; invoke() and execute() make the same
 * repository call.
 */
package ld

import repository.CoordiRepository

class GetRecommendCoordiBottomSheetUseCase(private val repository: CoordiRepository) {
    operator fun invoke(productId: Long) = repository.getRecommendCoordiBottomSheet(productId)
    fun execute(productId: Long) = repository.getRecommendCoordiBottomSheet(productId)
}
