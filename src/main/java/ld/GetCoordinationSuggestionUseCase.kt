/*
 * Returns the coordi suggestions read from remote config.
 */
package ld

import repository.RemoteConfigRepository

class GetCoordinationSuggestionUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getCoordiSuggestions()
}
