/*
 * Returns RemoteConfigRepository's coordi price filters, taking no input.
 */
package usecase

import repository.RemoteConfigRepository

class GetCoordinationPriceFilterUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getCoordiPriceFilters()
}
