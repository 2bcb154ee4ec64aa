/*
 * invoke(), execute() and getProductDetail() each send the product id to the same repository call
 * and return its result.
 */
package productdetail

import repository.ProductRepository

class GetProductDetailUseCase(private val repository: ProductRepository) {
    operator fun invoke(productId: Long) = repository.getProductDetail(productId)
    fun execute(productId: Long) = repository.getProductDetail(productId)
    fun getProductDetail(productId: Long) = repository.getProductDetail(productId)
}
