/*
 * Returns the member repository's size-range labels for the given key, unchanged.
 */
package ie

import repository.MemberRepository

class MemberSizeRangeUseCase(private val repository: MemberRepository) {
    fun get(key: String) = repository.getMemberSizeRangeLabels(key)
}
