/*
 * Lets the user assign coupons to the products in a grouped list and keeps the discount figures in
 * step with a server calculation. onScreenCreated loads the product groups from saved state into
 * the adapter and sums the locally known discounts. Coupon picks come in through onCouponSelected.
 * Depending on the coupon, they clear a coupon, apply it, or emit an event asking which products
 * should share it, and the answer returns through onProductsSelected. After a change, the shared
 * product models in productGroupStore are mutated and requestCouponCalculation sends every applied
 * coupon to the use case, whose Success or Fail result rewrites discounts, refreshes the diff and
 * total LiveData, and may emit an error message.
 */
package com.norlanor.norvovia.ui.purchase.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import bs.Logger
import com.norvovia.model.body.CouponCalculateBody
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponCalculateModel
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponConfirmModel
import com.norvovia.presentation.models.purchase.coupon.CouponSelectIntentModel
import com.norvovia.presentation.models.purchase.coupon.CouponSelectProductIntentModel
import com.norlanor.norvovia.base.BottomSheetViewModel
import ef.SchedulerProvider
import diff.DiffCalculator
import he.CouponCalculateUseCase
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import ph.ProductGroupHeader
import ph.ProductItem
import uf.LiveDataRefresher
import uimodel.UiModel
import formatter.PriceFormatter
import ye.ResourceManager
import com.norlanor.norvovia.R
import io.reactivex.rxkotlin.addTo

/**
 * Both child sheets report back through the listener interfaces implemented here, so all coupon
 * state stays in this one adapter.
 */
class CouponSelectBottomSheetViewModel(
    private val resManager: ResourceManager,
    private val getCouponCalculateUseCase: CouponCalculateUseCase
) : BottomSheetViewModel(), CouponSelectionBottomSheet.CouponSelectionListener,
    CouponSelectProductBottomSheet.ProductSelectionListener {

    private val confirmEvent by lazy { ActionEvent<PurchaseCouponConfirmModel>() }
    private val closeEvent by lazy { ActionEvent<Unit>() }
    private val productSelectionEvent by lazy { ActionEvent<CouponSelectProductIntentModel>() }
    private val errorMessageEvent by lazy { ActionEvent<String>() }
    private val loadingState by lazy { MutableLiveData<Boolean>() }
    private val productGroups by lazy { ProductListAdapter<UiModel>() }
    /**
     * A single DiffCalculator is reused. updateProductList recalculates into it and then forces
     * observers to refresh.
     */
    private val productDiffState by lazy {
        ObservableValue(DiffCalculator())
    }
    private val totalDiscount by lazy {
        ObservableValue(0)
    }
    private val spareState by lazy {
        MutableLiveData<Int>()
    }

    override fun onCouponSelected(productId: Int, item: CouponSelectIntentModel.CouponModel) {
        Logger.log("onSelectedCoupon $productId $item")

        // The placeholder check runs first, so a placeholder coupon always removes the coupon even
        // if isMultiple is set.
        when {
            item.isPlaceholder() -> {
                removeCouponFromProduct(productId)
            }

            item.isMultiple -> {
                showProductCouponSelection(productId, item)
            }

            else -> {
                applyCoupon(productId, item)
            }
        }
    }

    /**
     * The list passed to the diff starts with targetProduct when given. It then gets each
     * ProductItem whose optionId matches an entry in fail.list, in adapter order.
     */
    private fun applyFailedCoupons(targetProduct: ProductItem?, fail: PurchaseCouponCalculateModel.Res.Fail) {
        val uiModels = mutableListOf<UiModel>()

        if (targetProduct != null) uiModels.add(targetProduct)

        // Products with a failure reason lose their coupon; the others get the recalculated discount
        productGroupStore.items.forEach { item ->
            if(item !is ProductItem) return@forEach

            val discount = fail.list.find { discount -> discount.optionId == item.productModel.optionId } ?: return@forEach
            // A non-empty failedReason clears the coupon. Otherwise the server's couponId is
            // looked up among applicableCoupons, and if no coupon matches, appliedCoupon also ends
            // up null.
            if(discount.failedReason.isNullOrEmpty().not()) {
                item.productModel.appliedCoupon = null
            } else {
                val newCoupon = item.productModel.applicableCoupons.find { it.id == discount.couponId }
                    ?.also {
                        it.discountPrice = discount.discountedCouponPrice
                    }
                item.productModel.appliedCoupon = newCoupon
            }
            uiModels.add(item)
        }

        updateProductList(uiModels)
        updateTotalDiscount(fail)
        errorMessageEvent.value = fail.message
    }

    private fun applySuccessfulCoupons(success: PurchaseCouponCalculateModel.Res.Success) {
        // If optionIds repeat, associateBy keeps the last entry for each id.
        val successMap = success.list.associateBy { it.optionId }

        productGroupStore.items.forEach {
            if(it !is ProductItem) return@forEach

            val success = successMap[it.productModel.optionId] ?: return@forEach
            // Products without a coupon are skipped. For the rest, only discountPrice is changed
            // in place on the existing coupon object.
            val oldCoupon = it.productModel.appliedCoupon ?: return@forEach

            oldCoupon.discountPrice = success.discountedCouponPrice
        }

        updateProductList(productGroupStore.items)
        updateTotalDiscount(success)
    }

    /**
     * A null result means the total comes from local coupons. For example, discounts of 500 and
     * 1200 plus a product with no coupon give 1700.
     */
    private fun updateTotalDiscount(res: PurchaseCouponCalculateModel.Res?) {
        if(res != null) {
            totalDiscount.value = res.totalDiscountedCouponPrice
        } else {
            val discount = productGroupStore.items.filterIsInstance<ProductItem>()
                .sumBy { it.productModel.appliedCoupon?.discountPrice ?: 0 }

            totalDiscount.value = discount
        }
    }

    private fun showProductCouponSelection(productId: Int, coupon: CouponSelectIntentModel.CouponModel) {
        val target = findProductById(productId) ?: return
        // Choosing the coupon already applied to this product emits no event.
        if(target.productModel.appliedCoupon?.id == coupon.id) return

        val selectableProducts = mutableListOf<CouponSelectIntentModel.ProductModel>()
        val otherAppliedProducts = mutableListOf<CouponSelectIntentModel.ProductModel>()

        productGroupStore.items.forEach {
            if (it !is ProductItem) return@forEach

            // Products that accept this coupon become selectable, which can include the target
            // itself. Products that don't accept it but hold another coupon are listed separately,
            // and products with neither are left out.
            if (it.productModel.hasApplicableCoupon(coupon.id)) {
                selectableProducts.add(it.productModel)
            } else if (it.productModel.appliedCoupon != null) {
                otherAppliedProducts.add(it.productModel)
            }
        }

        val intentModel = CouponSelectProductIntentModel(
            productId,
            CouponSelectProductIntentModel.CouponModel(coupon),
            selectableProducts.map { CouponSelectProductIntentModel.ProductModel(productId, coupon.id, it) },
            otherAppliedProducts.map { CouponSelectProductIntentModel.OtherAppliedCouponProduct(it) }
        )

        productSelectionEvent.value = intentModel
    }

    override fun onProductsSelected(list: List<CouponSelectProductIntentModel.ProductModel>) {
        // These are option ids, the same ids findProductById matches against.
        val productIds: Set<Int> = list.map { it.getOptionId() }.toSet()
        val targetProducts = productGroupStore.items.filterIsInstance<ProductItem>()
            .filter { productIds.contains(it.productModel.optionId) }

        targetProducts.forEach { product ->
            val mapping = list.find { it.getOptionId() == product.productModel.optionId } ?: return@forEach

            if(mapping.isSelected()) {
                val coupon = product.productModel.applicableCoupons.find { it.id  == mapping.getCouponId()  }
                    ?.also {
                        it.discountPrice = mapping.getDiscountedCouponPrice()
                    }
                product.productModel.appliedCoupon = coupon
            } else if(mapping.isUnselected() && mapping.getPrevApplyCoupon() == null) {
                product.productModel.appliedCoupon = null
            }
        }

        // No target is passed, so a Fail result prepends no product to the diff list.
        requestCouponCalculation(null)
    }

    private fun removeCouponFromProduct(productId: Int) {
        val target = findProductById(productId) ?: return
        // Returning here avoids a server request when there is nothing to remove.
        if(target.productModel.appliedCoupon == null) return

        target.productModel.appliedCoupon = null
        requestCouponCalculation(target)
    }

    private fun applyCoupon(productId: Int, coupon: CouponSelectIntentModel.CouponModel) {
        val target = findProductById(productId) ?: return
        if(target.productModel.appliedCoupon?.id == coupon.id) return

        // The coupon is applied locally before the server answers. A Fail result with a
        // failedReason for this product clears it again.
        target.productModel.appliedCoupon = coupon
        requestCouponCalculation(target)
    }

    fun requestClose() {
        closeEvent.value = Unit
    }

    override fun onScreenCreated() {
        super.onScreenCreated()

        // Without this saved-state entry the list stays empty and the total keeps its initial 0.
        val intentModel = savedStateHandle.get<CouponSelectIntentModel>("com_norlanor_norvovia_coupon_select") ?: return
        restoreProductGroups(intentModel)
        updateTotalDiscount(null)
    }

    private fun restoreProductGroups(intentModel: CouponSelectIntentModel) {
        val groups = intentModel.groupMap

        // Each group adds its header followed by its items, in the iteration order of groupMap.
        groups.forEach { (key, models) ->
            productGroups.add(ProductGroupHeader(key))
            productGroups.addAll(models.map { ProductItem(it) })
        }
    }

    private fun requestCouponCalculation(targetProduct: ProductItem?) {
        val body = buildCalculateBody()
        val requestModel = PurchaseCouponCalculateModel.Req.Normal(body)
        // Loading is switched on before subscribing and switched off in doFinally, whether the
        // call succeeds or fails.
        loadingState.value = true
        // Results are applied inside doOnSuccess. The subscribe callbacks are empty, so an error
        // applies nothing and only ends the loading state.
        val disposable = getCouponCalculateUseCase.execute(requestModel)
            .subscribeOn(SchedulerProvider.io())
            .doOnSuccess {
                when(it) {
                    is PurchaseCouponCalculateModel.Res.Success -> applySuccessfulCoupons(it)
                    is PurchaseCouponCalculateModel.Res.Fail -> applyFailedCoupons(targetProduct, it)
                }
            }
            .doFinally { loadingState.value = false }
            .subscribe({}, {})

        // The subscription is tied to the base class's compositeDisposable.
        disposable.addTo(compositeDisposable)
    }

    private fun updateProductList(items: List<UiModel>) {
        // The adapter's current items are the old list and items is the new one.
        productDiffState.value.calculate(productGroupStore.items, items)
        LiveDataRefresher.refresh(productDiffState)
    }

    fun confirmSelection() {
        val products = productGroupStore.items.filterIsInstance<ProductItem>()
        val confirmedProducts = products.map { it.productModel.toConfirmProductModel() }
        // The confirmed total is summed from the converted product models, not read from
        // totalDiscount.
        val totalDiscount = confirmedProducts.sumBy { it.couponDiscountPrice }

        val confirmModel = PurchaseCouponConfirmModel(totalDiscount, confirmedProducts)

        Logger.log("Confirm $confirmModel")
        confirmEvent.value = confirmModel
    }

    /**
     * Returns the first ProductItem whose optionId equals productId, or null, which makes callers
     * return early.
     */
    private fun findProductById(productId: Int): ProductItem? {
        return productGroupStore.items.filterIsInstance<ProductItem>()
            .firstOrNull { it.productModel.optionId == productId }
    }

    /**
     * Only products with a coupon are included, and mapNotNull drops any whose toCalculateBody
     * gives null. With no coupons applied, an empty list is still sent.
     */
    private fun buildCalculateBody(): List<CouponCalculateBody.CouponCalculateItemBody> {
        val products = productGroupStore.items.filterIsInstance<ProductItem>()
        return products
            .filter { it.productModel.appliedCoupon != null }
            .mapNotNull { it.productModel.toCalculateBody() }
    }

    fun getLoadingLiveData(): LiveData<Boolean> = loadingState
    fun getConfirmLiveData(): LiveData<PurchaseCouponConfirmModel> = confirmEvent
    fun getCloseLiveData(): LiveData<Unit> = closeEvent
    fun getErrorMessageLiveData(): LiveData<String> = errorMessageEvent
    fun getProductSelectionLiveData(): LiveData<CouponSelectProductIntentModel> = productSelectionEvent
    /**
     * Exposes the same adapter instance that all mutations go through.
     */
    val productGroupStore: ProductListAdapter<UiModel> get() = productGroups

    /**
     * Each call builds a new mapped LiveData that formats the integer total with the discount
     * string resource.
     */
    fun getTotalDiscountText(): LiveData<String> = Transformations.map(totalDiscount) {
        resManager.getString(R.string.discountPriceFormat).format(PriceFormatter.format(it))
    }

    fun getProductDiffLiveData(): LiveData<DiffCalculator> = productDiffState
}
