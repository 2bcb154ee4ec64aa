/*
 * Fetches the special-price products for a product-list query from the product repository.
 */
package product

import com.norvovia.model.query.ProductListQueryMap
import repository.ProductRepository

class GetSpecialPriceProductsUseCase(private val repository: ProductRepository) {
    fun execute(query: ProductListQueryMap) = repository.getSpecialPriceProducts(query)
}
