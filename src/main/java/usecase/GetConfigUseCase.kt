/*
 * invoke() returns ConfigRepository.getConfig() directly, so callers fetch the config by writing
 * useCase().
 */
package usecase

import repository.ConfigRepository

class GetConfigUseCase(private val repository: ConfigRepository) {
    operator fun invoke() = repository.getConfig()
}
