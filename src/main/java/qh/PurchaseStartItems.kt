package qh

import com.norlanor.norvovia.models.shipping.ShippingModel
import com.norvovia.model.entity.coupon.PossibleCouponProductEntity
import com.norvovia.model.ui.purchase.PurchaseCouponModel
import com.norvovia.model.ui.purchase.PurchaseOrderModel
import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel
import com.norvovia.model.ui.purchase.PurchaseStartModel
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponCalculateModel
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponConfirmModel
import com.norvovia.presentation.models.purchase.PurchaseIntentModel
import com.tosspayments.paymentsdk.view.PaymentMethod
import purchasestart.AgreementModel
import uimodel.UiModel

// The rows of the purchase start list (PurchaseStartFragmentViewModel); only what it uses.

class SectionTitleItem(val title: String) : UiModel

class StoreNameItem(val name: String) : UiModel

class ProductSpacerItem : UiModel

/** One ordered option of a product, with the coupon applied to it. */
class ProductItem(val product: PurchaseProductWithOptionModel) : UiModel {
    var possibleCoupon: PossibleCouponProductEntity? = null

    fun bindPossibleCoupons(map: Map<Int, PossibleCouponProductEntity>) {
        possibleCoupon = map[product.option.id]
    }

    /** Returns whether the selected coupon changed. */
    fun applyConfirmedCoupon(coupon: PurchaseCouponConfirmModel): Boolean {
        val confirmed = coupon.products.find { it.optionId == product.option.id }
        return selectCoupon(confirmed?.couponId ?: -1, confirmed?.couponDiscountPrice ?: 0)
    }

    /** Returns whether the selected coupon changed. */
    fun applyCalculatedCoupon(res: PurchaseCouponCalculateModel.Res): Boolean {
        val calculated = res.list.find { it.optionId == product.option.id }
        return selectCoupon(calculated?.couponId ?: -1, calculated?.discountedCouponPrice ?: 0)
    }

    private fun selectCoupon(couponId: Int, discountPrice: Int): Boolean {
        val old = product.option.selectedCoupon
        if ((old?.id ?: -1) == couponId && (old?.discountPrice ?: 0) == discountPrice) return false
        product.option.selectedCoupon = if (couponId == -1) null else {
            val name = possibleCoupon?.couponList?.find { it.id == couponId }?.name.orEmpty()
            PurchaseCouponModel(id = couponId, name = name, discountPrice = discountPrice)
        }
        return true
    }
}

class CouponCountItem : UiModel {
    var appliedCount = 0
    var totalCount = 0

    fun updateAppliedCount(count: Int) {
        appliedCount = count
    }

    fun bind(res: PurchaseStartModel.Res.Success) {
        totalCount = res.totalCouponCount
    }
}

/** The points row: the points to use (typed in PurchaseStartPointViewHolder) and the most usable. */
class PointItem : UiModel {
    var usePoint = 0
    var availablePoint = 0
    var totalPoint = 0

    val usedPoint: Int get() = usePoint

    fun updateUsedPoint(point: Int) {
        usePoint = point
    }

    fun updateMaxPoint(point: Int) {
        availablePoint = point
    }

    fun bind(res: PurchaseStartModel.Res.Success) {
        availablePoint = res.maxAvailablePoint
        totalPoint = res.totalPoint
    }
}

/** The price summary: products, coupon discount, used points and the points to be earned. */
class PaymentSummaryItem(private val start: PurchaseIntentModel.Start) : UiModel {
    var couponPrice = 0
    var usedPoint = 0
    var expectedPoint = 0

    /** The products' price after the coupon discount. */
    val productPrice: Int get() = start.totalPrice - couponPrice
    val totalPrice: Int get() = productPrice - usedPoint

    fun updateCouponPrice(price: Int) {
        couponPrice = price
    }

    fun updateUsedPoint(point: Int) {
        usedPoint = point
    }

    fun updateExpectedPoint(point: Int) {
        expectedPoint = point
    }

    fun bind(res: PurchaseStartModel.Res.Success) {
        expectedPoint = res.earningPoint
    }
}

/** The delivery address row: the saved addresses and the one chosen. */
class ShippingItem : UiModel {
    val shippingList = ArrayList<ShippingModel>()
    var shipping: ShippingModel? = null
    var showError = false

    /** The most addresses the member may save (config shippingMaxSize); the list sheet enforces it. */
    var selection: Int = 2

    val isValid: Boolean get() = shipping != null

    fun bind(res: PurchaseStartModel.Res.Success) {
        selection = res.configModel.shippingMaxSize
        shippingList.clear()
        shippingList.addAll(res.shippingList.map(::ShippingModel))
        shipping = shippingList.find { it.isDefaultShipping } ?: shippingList.firstOrNull()
    }

    fun updateShipping(model: ShippingModel, list: List<ShippingModel>) {
        shippingList.clear()
        shippingList.addAll(list)
        updateSelection(model)
    }

    fun updateSelection(model: ShippingModel?) {
        shipping = model
        if (model != null) showError = false
    }

    fun setErrorVisible(visible: Boolean) {
        showError = visible
    }
}

/** The delivery request (memo) row. */
class ShippingMemoItem : UiModel {
    var memo: String? = null

    fun updateShipping(model: ShippingModel) {
        memo = model.message
    }

    fun bind(res: PurchaseStartModel.Res.Success) {
        val shipping = res.shippingList.map(::ShippingModel)
        memo = (shipping.find { it.isDefaultShipping } ?: shipping.firstOrNull())?.message
    }
}

/** The agreements row: the agreement texts and the three checkboxes. */
class AgreementItem(val res: PurchaseStartModel.Res.Success) : UiModel {
    val model = AgreementModel()
    var showError = false

    val isValid: Boolean get() = model.allAgreed

    fun setErrorVisible(visible: Boolean) {
        showError = visible
    }
}

/** A created order, to be paid: the amount and the payment request of the Toss widget. */
class OrderCompleteItem(val res: PurchaseOrderModel.CreateOrderRes) {
    val first: Int get() = res.amount
    val second: PaymentMethod.PaymentInfo get() = PaymentMethod.PaymentInfo(res.orderNum, res.orderName)
}
