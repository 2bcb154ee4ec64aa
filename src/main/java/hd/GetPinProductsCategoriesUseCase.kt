/*
 * Loads pin product categories from ProductRepository, passing along whether to read them from
 * remote.
 */
package hd

import repository.ProductRepository

class GetPinProductsCategoriesUseCase(private val repository: ProductRepository) {
    operator fun invoke(isFromRemote: Boolean) = repository.getPinProductsCategories(isFromRemote)
    fun get(isFromRemote: Boolean) = repository.getPinProductsCategories(isFromRemote)
}
