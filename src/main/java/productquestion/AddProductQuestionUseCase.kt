/*
 * Submits a new product question body to the product-question repository.
 */
package productquestion

import com.norlanor.norvovia.models.requests.WriteProductQuestionBody
import repository.ProductQuestionRepository

class AddProductQuestionUseCase(private val repository: ProductQuestionRepository) {
    fun execute(body: WriteProductQuestionBody) = repository.addProductQuestion(body)
}
