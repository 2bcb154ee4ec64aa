/*
 * Returns MemberRepository's member info; invoke and execute make the same call.
 */
package user

import repository.MemberRepository

class GetMemberInfoUseCase(private val repository: MemberRepository) {
    operator fun invoke() = repository.getMemberInfo()
    fun execute() = repository.getMemberInfo()
}
