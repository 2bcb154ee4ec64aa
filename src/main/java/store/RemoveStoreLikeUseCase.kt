/*
 * Forwards a store id to StoreRepository.removeStoreLike and returns its result unchanged.
 */
package store

import repository.StoreRepository

class RemoveStoreLikeUseCase(private val repository: StoreRepository) {
    fun execute(storeId: Long) = repository.removeStoreLike(storeId)
}
