/*
 * Edits an existing product question: its id and the new body go to the repository unchanged.
 */
package productquestion

import com.norlanor.norvovia.models.requests.WriteProductQuestionBody
import repository.ProductQuestionRepository

class EditProductQuestionUseCase(private val repository: ProductQuestionRepository) {
    fun execute(questionId: Int, body: WriteProductQuestionBody) = repository.editProductQuestion(questionId, body)
}
