/*
 * Requests the product condition count for a ProductConditionPopupCountModel.Req from
 * ProductRepository through run, returning the repository's result unchanged.
 */
package usecase

import com.norvovia.model.ui.product_condition.ProductConditionPopupCountModel
import repository.ProductRepository

class ProductConditionPopupCountUseCase(private val repository: ProductRepository) {
    fun run(req: ProductConditionPopupCountModel.Req) = repository.getProductConditionCount(req)
}
