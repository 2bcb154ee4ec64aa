/*
 * Returns ProductQuestionRepository's product questions for a ProductQuestionListQueryMap;
 * GetQuestionUseCase.get makes the same repository call.
 */
package usecase

import com.norvovia.model.query.ProductQuestionListQueryMap
import repository.ProductQuestionRepository

class GetProductQuestionUseCase(private val repository: ProductQuestionRepository) {
    fun execute(query: ProductQuestionListQueryMap) = repository.getProductQuestions(query)
}
