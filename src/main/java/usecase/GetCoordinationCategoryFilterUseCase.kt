/*
 * Returns RemoteConfigRepository's coordi category filters, taking no input.
 */
package usecase

import repository.RemoteConfigRepository

class GetCoordinationCategoryFilterUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getCoordiCategoryFilters()
}
