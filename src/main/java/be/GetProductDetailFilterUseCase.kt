/*
 * getDetailFilters passes a ProductListV4QueryMap to ProductRepository.getProductFilterV4 and
 * returns its result.
 */
package be

import com.norvovia.model.query.ProductListV4QueryMap
import repository.ProductRepository

class GetProductDetailFilterUseCase(private val repository: ProductRepository) {
    fun getDetailFilters(queryMap: ProductListV4QueryMap) = repository.getProductFilterV4(queryMap)
}
