/*
 * Returns the member's point detail from MemberRepository, taking no arguments.
 */
package usecase

import repository.MemberRepository

class GetPointDetailUseCase(private val repository: MemberRepository) {
    fun execute() = repository.getPointDetail()
}
