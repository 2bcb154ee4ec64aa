/*
 * Unpins a product by id through the product repository.
 */
package pin

import repository.ProductRepository

class RemoveProductPinUseCase(private val repository: ProductRepository) {
    operator fun invoke(productId: Long) = repository.removePinProduct(productId)
}
