/*
 * Fetches one product question by id and returns the repository's Single unchanged.
 */
package productquestion

import repository.ProductQuestionRepository

class GetProductQuestionDetailUseCase(private val repository: ProductQuestionRepository) {
    fun execute(questionId: Int) = repository.getProductQuestionDetail(questionId)
}
