/*
 * Loads reviews and order confirmations for a product, given the login state and the selected ids.
 */
package de

import repository.ReviewRepository

class GetReviewAndOrderConfirmListUseCase(private val repository: ReviewRepository) {
    operator fun invoke(productId: Long, isLogin: Boolean, selectedIds: Set<*>) = repository.getReviewAndOrderConfirmList(productId, isLogin, selectedIds)
}
