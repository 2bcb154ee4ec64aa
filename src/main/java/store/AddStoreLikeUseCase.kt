/*
 * Forwards a store id to StoreRepository.addStoreLike and returns its result unchanged.
 */
package store

import repository.StoreRepository

class AddStoreLikeUseCase(private val repository: StoreRepository) {
    fun execute(storeId: Long) = repository.addStoreLike(storeId)
}
