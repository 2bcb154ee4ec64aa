/*
 * Wraps the system-config lookup; invoke() and execute() make the identical repository call.
 */
package jd

import repository.ConfigRepository

class GetSystemConfigUseCase(private val repository: ConfigRepository) {
    operator fun invoke() = repository.getSystemConfig()
    fun execute() = repository.getSystemConfig()
}
