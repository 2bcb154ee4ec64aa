/*
 * Reports the coordi-item switch as the remote-config repository reads it.
 */
package ld

import repository.RemoteConfigRepository

class CoordiItemTypeUseCase(private val repository: RemoteConfigRepository) {
    fun isClosetData() = repository.isCoordiItemEnabled()
}
