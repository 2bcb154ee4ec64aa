/*
 * Sends a purchase start request to OrderRepository and returns its result.
 */
package ge

import com.norvovia.model.ui.purchase.PurchaseStartModel
import repository.OrderRepository

class GetPurchaseStartUseCase(private val repository: OrderRepository) {
    fun execute(req: PurchaseStartModel.Req) = repository.getPurchaseStart(req)
}
