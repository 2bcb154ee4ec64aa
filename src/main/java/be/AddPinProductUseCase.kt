/*
 * Passes the product id and the nullable path to ProductRepository.addPinProduct.
 */
package be

import repository.ProductRepository

class AddPinProductUseCase(private val repository: ProductRepository) {
    fun execute(productId: Long, path: String?) = repository.addPinProduct(productId, path)
}
