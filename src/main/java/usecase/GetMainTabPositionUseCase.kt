/*
 * Invoking the instance returns RemoteConfigRepository's main tab position, unchanged.
 */
package usecase

import repository.RemoteConfigRepository

class GetMainTabPositionUseCase(private val repository: RemoteConfigRepository) {
    operator fun invoke() = repository.getMainTabPosition()
}
