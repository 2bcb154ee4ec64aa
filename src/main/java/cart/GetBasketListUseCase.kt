/*
 * execute passes the paging query to OrderRepository.getBasketList and returns its result.
 */
package cart

import com.norvovia.model.query.PagingQueryMapV2
import repository.OrderRepository

class GetBasketListUseCase(private val repository: OrderRepository) {
    fun execute(query: PagingQueryMapV2) = repository.getBasketList(query)
}
