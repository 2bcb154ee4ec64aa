/*
 * createOrder sends the order request and completeOrder sends the pay gate response, each to
 * OrderRepository.
 */
package ge

import com.norvovia.model.ui.purchase.PurchaseOrderModel
import repository.OrderRepository

class PostPurchaseOrderUseCase(private val repository: OrderRepository) {
    fun createOrder(req: PurchaseOrderModel.CreateOrderReq) = repository.createOrder(req)
    fun completeOrder(res: PurchaseOrderModel.PayGateRes) = repository.completeOrder(res)
}
