/*
 * Reads the event page indicator seconds value from ConfigRepository.
 */
package eventpage

import repository.ConfigRepository

class GetEventPageIndicatorSecUseCase(private val repository: ConfigRepository) {
    operator fun invoke() = repository.getEventPageIndicatorSec()
}
