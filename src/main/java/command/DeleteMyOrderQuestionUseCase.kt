/*
 * Deletes one of the member's order questions by id through OrderQuestionRepository.
 */
package command

import repository.OrderQuestionRepository

class DeleteMyOrderQuestionUseCase(private val repository: OrderQuestionRepository) {
    fun execute(questionId: Int) = repository.deleteMyOrderQuestion(questionId)
}
