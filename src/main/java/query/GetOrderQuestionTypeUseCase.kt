/*
 * Fetches the order question types as a list of strings.
 */
package query

import repository.OrderQuestionRepository

class GetOrderQuestionTypeUseCase(private val repository: OrderQuestionRepository) {
    fun execute() = repository.getOrderQuestionType()
}
