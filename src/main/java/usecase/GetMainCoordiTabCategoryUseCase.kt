/*
 * Returns the coordi main-tab categories read through RemoteConfigRepository, unchanged.
 */
package usecase

import repository.RemoteConfigRepository

class GetMainCoordiTabCategoryUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getCoordiMainCategories()
}
