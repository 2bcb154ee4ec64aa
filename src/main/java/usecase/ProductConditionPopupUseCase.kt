/*
 * Returns ProductRepository's product conditions through run, taking no arguments.
 */
package usecase

import repository.ProductRepository

class ProductConditionPopupUseCase(private val repository: ProductRepository) {
    fun run() = repository.getProductConditions()
}
