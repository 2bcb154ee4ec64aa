/*
 * Forwards the key and review flag unchanged to the member repository's size-range lookup and
 * returns its result.
 */
package ie

import repository.MemberRepository

class GetMemberSizeRangeUseCase(private val repository: MemberRepository) {
    fun execute(key: String?, isReview: Boolean) = repository.getMemberSizeRange(key, isReview)
}
