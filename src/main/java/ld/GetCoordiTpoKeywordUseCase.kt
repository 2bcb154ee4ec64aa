/*
 * Returns the coordi keywords read from remote config.
 */
package ld

import repository.RemoteConfigRepository

class GetCoordiTpoKeywordUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getCoordiKeywords()
}
