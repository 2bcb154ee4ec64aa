/*
 * Fetches one page of the member's order questions for a V2 paging query and returns the
 * repository's Single unchanged.
 */
package query

import com.norvovia.model.query.PagingQueryMapV2
import repository.OrderQuestionRepository

class GetMyOrderQuestionsUseCase(private val repository: OrderQuestionRepository) {
    fun execute(query: PagingQueryMapV2) = repository.getMyOrderQuestions(query)
}
