/*
 * Returns MemberRepository's point histories for the given page number.
 */
package usecase

import repository.MemberRepository

class GetPointHistoriesUseCase(private val repository: MemberRepository) {
    fun execute(page: Int) = repository.getPointHistories(page)
}
