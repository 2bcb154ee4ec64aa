/*
 * execute and get both forward the query map to ProductRepository.getRecentProductList.
 * isFromRemote is true unless the caller passes false.
 */
package be

import com.norvovia.model.query.ProductListQueryMap
import repository.ProductRepository

class GetRecentProductListUseCase(private val repository: ProductRepository) {
    fun execute(queryMap: ProductListQueryMap, isFromRemote: Boolean = true) = repository.getRecentProductList(queryMap, isFromRemote)
    fun get(queryMap: ProductListQueryMap, isFromRemote: Boolean = true) = repository.getRecentProductList(queryMap, isFromRemote)
}
