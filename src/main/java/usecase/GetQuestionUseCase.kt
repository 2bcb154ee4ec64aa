/*
 * Returns ProductQuestionRepository's product questions through get, the same call
 * GetProductQuestionUseCase.execute makes.
 */
package usecase

import com.norvovia.model.query.ProductQuestionListQueryMap
import repository.ProductQuestionRepository

class GetQuestionUseCase(private val repository: ProductQuestionRepository) {
    fun get(query: ProductQuestionListQueryMap) = repository.getProductQuestions(query)
}
