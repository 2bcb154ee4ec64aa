/*
 * Pins a product; the optional context string is forwarded unchanged with its id.
 */
package pin

import repository.ProductRepository

class AddProductPinUseCase(private val repository: ProductRepository) {
    operator fun invoke(productId: Long, context: String?) = repository.addPinProduct(productId, context)
}
