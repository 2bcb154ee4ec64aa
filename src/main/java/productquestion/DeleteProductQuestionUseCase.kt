/*
 * Deletes the product question with this id through the repository.
 */
package productquestion

import repository.ProductQuestionRepository

class DeleteProductQuestionUseCase(private val repository: ProductQuestionRepository) {
    fun execute(questionId: Int) = repository.deleteProductQuestion(questionId)
}
