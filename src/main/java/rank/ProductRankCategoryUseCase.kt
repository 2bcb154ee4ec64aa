/*
 * Loads the product ranking categories and returns the repository's Single unchanged.
 */
package rank

import repository.TabCategoryRepository

class ProductRankCategoryUseCase(private val repository: TabCategoryRepository) {
    fun execute() = repository.getProductRankCategories()
}
