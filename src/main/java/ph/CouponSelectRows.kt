package ph

import com.norvovia.presentation.models.purchase.coupon.CouponSelectIntentModel
import uimodel.UiModel

// The rows of the purchase coupon sheet (CouponSelectBottomSheetViewModel): a store header, then its products.

class ProductGroupHeader(val title: String) : UiModel

class ProductItem(val productModel: CouponSelectIntentModel.ProductModel) : UiModel
