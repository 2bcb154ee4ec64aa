/*
 * Returns ProductRepository's V4 product filter for a ProductListV4QueryMap, passing the query map
 * through unchanged.
 */
package usecase

import com.norvovia.model.query.ProductListV4QueryMap
import repository.ProductRepository

class GetProductFilterV4UseCase(private val repository: ProductRepository) {
    fun execute(queryMap: ProductListV4QueryMap) = repository.getProductFilterV4(queryMap)
}
