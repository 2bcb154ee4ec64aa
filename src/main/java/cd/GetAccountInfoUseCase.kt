/*
 * execute calls MemberRepository.getAccountInfo with no arguments and returns its result.
 */
package cd

import repository.MemberRepository

class GetAccountInfoUseCase(private val repository: MemberRepository) {
    fun execute() = repository.getAccountInfo()
}
