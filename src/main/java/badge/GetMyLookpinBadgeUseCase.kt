/*
 * Both execute and getBadge return the result of MemberRepository.getMyBadge.
 */
package badge

import repository.MemberRepository

class GetMyLookpinBadgeUseCase(private val repository: MemberRepository) {
    fun execute() = repository.getMyBadge()
    fun getBadge() = repository.getMyBadge()
}
