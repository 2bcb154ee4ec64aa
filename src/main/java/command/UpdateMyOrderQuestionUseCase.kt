/*
 * Passes an edited question body and its question id to OrderQuestionRepository and returns its
 * result.
 */
package command

import com.norvovia.model.body.MyOrderQuestionBody
import repository.OrderQuestionRepository

class UpdateMyOrderQuestionUseCase(private val repository: OrderQuestionRepository) {
    fun execute(questionId: Int, body: MyOrderQuestionBody) = repository.updateMyOrderQuestion(questionId, body)
}
