/*
 * Returns TabCategoryRepository's store rank categories, taking no arguments.
 */
package usecase

import repository.TabCategoryRepository

class GetStoreRankCategoryUseCase(private val repository: TabCategoryRepository) {
    fun execute() = repository.getStoreRankCategories()
}
