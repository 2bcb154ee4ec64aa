/*
 * execute returns RemoteConfigRepository.isCoordiDetailEnabled() as is and takes no input.
 */
package usecase

import repository.RemoteConfigRepository

class GetCoordiDetailPriceTypeUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.isCoordiDetailEnabled()
}
