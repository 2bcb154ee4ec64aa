/*
 * invoke and get both forward the query map to ProductRepository.getPinProductList. isFromRemote
 * is true when a caller leaves it out.
 */
package be

import com.norvovia.model.query.ProductListQueryMap
import repository.ProductRepository

class GetPinProductListUseCase(private val repository: ProductRepository) {
    operator fun invoke(queryMap: ProductListQueryMap, isFromRemote: Boolean = true) = repository.getPinProductList(queryMap, isFromRemote)
    fun get(queryMap: ProductListQueryMap, isFromRemote: Boolean = true) = repository.getPinProductList(queryMap, isFromRemote)
}
