/*
 * Fetches one page of the member's product questions by page number.
 */
package question

import repository.ProductQuestionRepository

class ProductQuestionsUseCase(private val repository: ProductQuestionRepository) {
    fun execute(pageNo: Int) = repository.getMyProductQuestions(pageNo)
}
