/*
 * invoke() returns StoreRepository.getStoreCategories() directly, so callers fetch the categories
 * by writing useCase().
 */
package store

import repository.StoreRepository

class GetStoreCategoriesUseCase(private val repository: StoreRepository) {
    operator fun invoke() = repository.getStoreCategories()
}
