/*
 * Invoking it passes the product id to ClosetRepository.postMyClosetUseProductId.
 */
package closet

import repository.ClosetRepository

class PostMyClosetUseProductIdUseCase(private val repository: ClosetRepository) {
    operator fun invoke(productId: Long) = repository.postMyClosetUseProductId(productId)
}
