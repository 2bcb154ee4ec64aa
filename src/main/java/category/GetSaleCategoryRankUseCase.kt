/*
 * Passes the nullable gender to TabCategoryRepository.getSaleRankCategories and returns its
 * result.
 */
package category

import repository.TabCategoryRepository

class GetSaleCategoryRankUseCase(private val repository: TabCategoryRepository) {
    fun execute(gender: String?) = repository.getSaleRankCategories(gender)
}
