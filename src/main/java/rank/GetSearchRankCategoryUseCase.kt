/*
 * Loads the store ranking categories. The operator invoke lets callers write useCase() directly.
 */
package rank

import repository.TabCategoryRepository

class GetSearchRankCategoryUseCase(private val repository: TabCategoryRepository) {
    operator fun invoke() = repository.getStoreRankCategories()
}
