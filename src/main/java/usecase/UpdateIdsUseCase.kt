/*
 * Invoking the instance calls MemberRepository.updateIds and returns its result.
 */
package usecase

import repository.MemberRepository

class UpdateIdsUseCase(private val repository: MemberRepository) {
    operator fun invoke() = repository.updateIds()
}
