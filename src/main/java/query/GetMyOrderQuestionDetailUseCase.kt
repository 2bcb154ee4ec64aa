/*
 * Fetches one of the member's order questions by id from the repository.
 */
package query

import repository.OrderQuestionRepository

class GetMyOrderQuestionDetailUseCase(private val repository: OrderQuestionRepository) {
    fun execute(questionId: Int) = repository.getMyOrderQuestionDetail(questionId)
}
