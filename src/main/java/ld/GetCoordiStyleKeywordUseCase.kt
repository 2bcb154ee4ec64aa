/*
 * Returns the coordi style keywords read from remote config.
 */
package ld

import repository.RemoteConfigRepository

class GetCoordiStyleKeywordUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getCoordiStyleKeywords()
}
