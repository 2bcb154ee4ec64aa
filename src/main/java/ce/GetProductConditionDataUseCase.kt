/*
 * execute calls ProductRepository.getProductConditions with no arguments and returns its result.
 */
package ce

import repository.ProductRepository

class GetProductConditionDataUseCase(private val repository: ProductRepository) {
    fun execute() = repository.getProductConditions()
}
