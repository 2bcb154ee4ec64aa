/*
 * Row models for the order history lists. The six order rows each wrap one order and differ only
 * in their type, so the row kind alone tells them apart. As data classes, two rows of one kind are
 * equal when their orders are equal. PeriodItem is not a ViewTypeAdapterItem; it pairs a period
 * with its selected flag.
 */
package items

import com.norlanor.norvovia.ui.order_history.BaseOrderRecyclerAdapter.ViewTypeAdapterItem
import com.norlanor.norvovia.ui.order_history.OrderHistoryContract.PeriodType
import com.norvovia.model.entity.order.OrderProductV3Entity

// Rows of the order history lists (written once for their callers): each holds what it shows.

data class OrderPendingItem(val order: OrderProductV3Entity) : ViewTypeAdapterItem
data class OrderShippingItem(val order: OrderProductV3Entity) : ViewTypeAdapterItem
data class OrderDeliveredItem(val order: OrderProductV3Entity) : ViewTypeAdapterItem
data class OrderCancelledItem(val order: OrderProductV3Entity) : ViewTypeAdapterItem
data class OrderClaimItem(val order: OrderProductV3Entity) : ViewTypeAdapterItem
data class OrderDefaultItem(val order: OrderProductV3Entity) : ViewTypeAdapterItem
data class PeriodItem(val type: PeriodType, val selected: Boolean)
