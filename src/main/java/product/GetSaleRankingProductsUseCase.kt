/*
 * Fetches the sale-ranking products for a product-list query.
 */
package product

import com.norvovia.model.query.ProductListQueryMap
import repository.ProductRepository

class GetSaleRankingProductsUseCase(private val repository: ProductRepository) {
    fun execute(query: ProductListQueryMap) = repository.getSaleRankingProducts(query)
}
