/*
 * Returns MemberRepository's special price subscription topics; invoking the instance and execute
 * make the same call.
 */
package user

import repository.MemberRepository

class GetSpecialPriceSubscriptionTopicsUseCase(private val repository: MemberRepository) {
    operator fun invoke() = repository.getSpecialPriceSubscriptionTopics()
    fun execute() = repository.getSpecialPriceSubscriptionTopics()
}
