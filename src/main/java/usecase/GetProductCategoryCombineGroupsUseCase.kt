/*
 * Returns ProductRepository's product category combine groups, taking no arguments.
 */
package usecase

import repository.ProductRepository

class GetProductCategoryCombineGroupsUseCase(private val repository: ProductRepository) {
    fun execute() = repository.getProductCategoryCombineGroups()
}
