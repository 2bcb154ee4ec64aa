/*
 * Returns the coordi recommendation list held in remote config.
 */
package ld

import repository.RemoteConfigRepository

class GetCoordiRecommendKeywordsUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getCoordiRecommendList()
}
