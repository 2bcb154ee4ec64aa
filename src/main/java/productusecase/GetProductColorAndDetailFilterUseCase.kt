/*
 * Loads the colour, detail and size filter model for a product query map and returns the
 * repository's Single as it is.
 */
package productusecase

import com.norvovia.model.query.ProductListV4QueryMap
import repository.ProductRepository

class GetProductColorAndDetailFilterUseCase(private val repository: ProductRepository) {
    fun getColorAndDetailFilter(queryMap: ProductListV4QueryMap) = repository.getProductFilterV4(queryMap)
}
