/*
 * Keeps a ProductRepository as a private property and declares no methods.
 */
package ce

import repository.ProductRepository

class GetProductConditionPopupCountUseCase(private val repository: ProductRepository)
