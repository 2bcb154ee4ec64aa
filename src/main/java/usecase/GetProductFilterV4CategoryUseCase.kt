/*
 * Returns ProductRepository's V4 filter categories, taking no arguments.
 */
package usecase

import repository.ProductRepository

class GetProductFilterV4CategoryUseCase(private val repository: ProductRepository) {
    fun execute() = repository.getFilterV4Categories()
}
