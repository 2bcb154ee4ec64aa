/*
 * execute forwards the product id to ProductRepository.removePinProduct and returns its result.
 */
package be

import repository.ProductRepository

class RemovePinProductUseCase(private val repository: ProductRepository) {
    fun execute(productId: Long) = repository.removePinProduct(productId)
}
