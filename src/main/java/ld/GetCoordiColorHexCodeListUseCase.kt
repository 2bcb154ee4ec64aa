/*
 * Reads the coordi closet colours from remote config; execute() and getColorList() make the same
 * call.
 */
package ld

import repository.RemoteConfigRepository

class GetCoordiColorHexCodeListUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getCoordiClosetColors()
    fun getColorList() = repository.getCoordiClosetColors()
}
