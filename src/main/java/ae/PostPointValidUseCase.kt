/*
 * execute passes a PointValidBody to OrderRepository.postPointValid and returns its result.
 */
package ae

import com.norvovia.model.body.PointValidBody
import repository.OrderRepository

class PostPointValidUseCase(private val repository: OrderRepository) {
    fun execute(body: PointValidBody) = repository.postPointValid(body)
}
