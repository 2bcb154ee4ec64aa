/*
 * Returns MemberRepository's user info; invoke and execute make the same call.
 */
package user

import repository.MemberRepository

class GetUserInfoUseCase(private val repository: MemberRepository) {
    operator fun invoke() = repository.getUserInfo()
    fun execute() = repository.getUserInfo()
}
