/*
 * Loads the age sort options for an optional query string from the repository.
 */
package ranking

import repository.TabCategoryRepository

class HomeRankingAgeSortUseCase(private val repository: TabCategoryRepository) {
    fun execute(queryParams: String?) = repository.getAgeSort(queryParams)
}
