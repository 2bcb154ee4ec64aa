/*
 * Drives a bottom sheet where the user picks which products a coupon applies to and sees the
 * resulting discount. onScreenCreated reads the intent model from the saved state, fills the
 * adapter with a header and the sorted products, and requests a first calculation. Each toggle
 * flips a product's selection and sends a new calculation; the results write per-product
 * discounted prices into the adapter's models and update the price, discount and error state that
 * the getters expose as LiveData. The checked and selected lists are read from the adapter's
 * current items each time, so they depend on setupItems having run. On confirm, the product set is
 * either returned directly or validated first, and the outcome is posted to resultEvent.
 */
package com.norlanor.norvovia.ui.purchase.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.norvovia.model.body.CouponCalculateBody
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponCalculateModel
import com.norvovia.presentation.models.purchase.coupon.CouponSelectProductIntentModel
import com.norlanor.norvovia.base.BottomSheetViewModel
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import diff.DiffCalculator
import extension.refresh
import extension.toRetrofitMessage
import io.reactivex.Single as s_2
import java.io.IOException
import listitem.HeaderItem
import listitem.ProductItem
import resource.PriceFormatter
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider
import uimodel.UiModel
import usecase.CouponCalculateUseCase
import yo.a

class CouponSelectProductBottomSheetViewModel(
    private val resManager: ResourceManager,
    private val getCouponCalculateUseCase: CouponCalculateUseCase
) : BottomSheetViewModel() {

    private val navigationEvent by lazy { ActionEvent<Unit>() }
    /**
     * The Boolean is true when the products are accepted as they are or validation succeeds; the
     * list holds the models handed back with that outcome.
     */
    private val resultEvent by lazy { ActionEvent<Pair<Boolean, List<CouponSelectProductIntentModel.ProductModel>>>() }

    private val errorEvent by lazy { ActionEvent<String>() }
    private val loadingState by lazy { MutableLiveData<Boolean>() }

    private val intentState by lazy { MutableLiveData<CouponSelectProductIntentModel>() }

    /**
     * Starts false and becomes true only after a successful calculation while at least one
     * ProductItem is checked.
     */
    private val selectionEnabled by lazy { ObservableValue(false) }

    private val adapter by lazy { ProductListAdapter() }
    private val selectedCouponState by lazy {
        ObservableValue(
            DiffCalculator()
        )
    }
    private val errorMessageState by lazy { MutableLiveData<String>() }

    /**
     * Both hold raw integer amounts; the label getters convert them with resManager.toAmount
     * before formatting.
     */
    private val priceState by lazy { ObservableValue(0) }
    private val discountedPriceState by lazy { ObservableValue(0) }

    /**
     * Holds the intent's product set, so requestValidateCoupons still sends those products even
     * after the user unchecks them.
     */
    private val selectedProducts by lazy { HashSet<CouponSelectProductIntentModel.ProductModel>() }

    val productAdapter get() = adapter

    /**
     * Recomputed on every read, so it reflects the isSelected flags that onCouponToggle changes.
     */
    private val checkedProducts: List<CouponSelectProductIntentModel.ProductModel>
        get() = productModels.filter { it.isSelected }

    private val productModels: List<CouponSelectProductIntentModel.ProductModel>
        get() = productAdapter.items.mapNotNull { it as? ProductItem }.map { it.productModel }

    fun getDiscountTextLiveData(): LiveData<CharSequence> {
        // Prefixes the formatted amount with a minus sign, so a stored 0 becomes "-" followed by
        // the formatted zero amount.
        return discountedPriceState.map { price ->
            "-" + PriceFormatter.format(resManager.toAmount((price)))
        }
    }

    fun getErrorMessageLiveData(): LiveData<String> = errorMessageState

    fun getCouponTitleLiveData(): LiveData<CharSequence> {
        return intentState.map { it.coupon.title }
    }

    fun getSelectedCouponStateLiveData(): LiveData<DiffCalculator> {
        return selectedCouponState
    }

    fun getPriceLabel(): LiveData<CharSequence> {
        return priceState.map { price ->
            PriceFormatter.format(resManager.toAmount((price)))
        }
    }

    fun getNavigationEventLiveData(): LiveData<Unit> = navigationEvent

    fun getResultEventLiveData(): LiveData<Pair<Boolean, List<CouponSelectProductIntentModel.ProductModel>>> =
        resultEvent

    fun getErrorEventLiveData(): LiveData<String> = errorEvent

    fun getCouponNameLiveData(): LiveData<CharSequence> {
        return intentState.map { it.coupon.name }
    }

    fun getSelectionEnabledLiveData(): LiveData<Boolean> = selectionEnabled

    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        // Without the saved intent the method returns early, which leaves the adapter empty and
        // sends no calculation request.
        val intent =
            savedStateHandle.get<CouponSelectProductIntentModel>("com_norlanor_norvovia_coupon_select_product")
                ?: return

        intentState.value = intent
        setupItems(intent)
        // checkedProducts reads the adapter's items, so this call relies on setupItems having
        // filled them first.
        requestCalculate(checkedProducts)
            .k {
                when (it) {
                    is PurchaseCouponCalculateModel.Res.Success -> {
                        applySuccess(it)
                        selectionEnabled.value = containsSelectedProduct(productAdapter.items)
                    }
                    is PurchaseCouponCalculateModel.Res.Fail -> {
                        showFailure(it)
                        selectionEnabled.value = false
                    }
                }
                // The totals are taken from both Success and Fail results, so a failed calculation
                // still updates both price labels.
                discountedPriceState.value = it.totalDiscountedCouponPrice
                priceState.value = it.totalPrice
            }
            .A()
            .a(compositeDisposable)

        // This runs after the request chain is built, so the set is filled only once the screen
        // has been created.
        selectedProducts.addAll(intent.toProductSet())
    }

    fun getLoadingStateLiveData(): LiveData<Boolean> = loadingState

    private fun refreshSelectionState() {
        // This is called only after a successful toggle; if no product is left checked, the
        // noSelectedProduct message is sent as a one-off error event.
        selectionEnabled.value = containsSelectedProduct(productAdapter.items)
        if (!selectionEnabled.value) {
            errorEvent.value = resManager.getString(StringRes.noSelectedProduct)
        }
    }

    private fun showFailure(fail: PurchaseCouponCalculateModel.Res.Fail) {
        selectionEnabled.value = false
        // A null message falls back to the unknownError string.
        errorMessageState.value = fail.message ?: resManager.getString(StringRes.unknownError)
    }

    private fun applySuccess(success: PurchaseCouponCalculateModel.Res.Success) {
        // Matches the response to products by optionId. Response items with no matching product
        // are skipped, and products missing from the response keep their previous
        // discountedCouponPrice.
        val models = productModels
        success.list.forEach { item ->
            models.find { it.optionId == item.optionId }?.let {
                it.discountedCouponPrice = item.discountedCouponPrice
            }
        }
        // Clears any error left by an earlier failed calculation.
        errorMessageState.value = null
    }

    private fun setupItems(intent: CouponSelectProductIntentModel) {
        val list = mutableListOf<UiModel>(
            HeaderItem()
        )
        // The header stays first, and only the products are ordered by sortOrder().
        list.addAll(intent.products.map { ProductItem(it) }.sortedBy { it.sortOrder() })
        productAdapter.clear()
        productAdapter.submitList(list)
    }

    private fun requestCalculate(list: List<CouponSelectProductIntentModel.ProductModel>): s_2<PurchaseCouponCalculateModel.Res> {

        // Set on the calling thread before the request is built.
        loadingState.value = true
        // loading ends when the request finishes; errors are sent to errorEvent
        return getCouponCalculateUseCase.execute(
            PurchaseCouponCalculateModel.Req.Normal(
                list.map { it.toCouponCalculateItemBody() }
            )
        )
            .c(SchedulerProvider.io())
            .h {
                loadingState.value = false
            }
            .i {
                errorEvent.value = it.toRetrofitMessage()
            }
    }

    private fun requestValidateCoupons() {
        loadingState.value = true

        // The HashSet merges the two sources, so with A and B checked and B and C selected it
        // sends A, B and C, with duplicates removed by the models' equality.
        val final = HashSet<CouponSelectProductIntentModel.ProductModel>().apply {
            addAll(checkedProducts.toList())
            addAll(selectedProducts)
        }

        getCouponCalculateUseCase.execute(PurchaseCouponCalculateModel.Req.Normal(
            ArrayList<CouponCalculateBody.CouponCalculateItemBody>(final.size)
                .apply {
                    // Request items follow the HashSet's iteration order, not the adapter's order.
                    final.forEach {
                        add(it.toCouponCalculateItemBody())
                    }
                }
        ))
            .c(SchedulerProvider.io())
            .k {
                // A successful validation returns every adapter model, not only the ones sent in
                // the request.
                when (it) {
                    is PurchaseCouponCalculateModel.Res.Success -> {
                        // success
                        resultEvent.value = true to productModels
                    }
                    else -> {

                        // failures
                        it.list.forEach {
                            // Only products whose response item has a non-empty failedReason are
                            // marked with markPrevCouponInit.
                            if (!it.failedReason.isNullOrEmpty()) {
                                final.find { item ->
                                    item.optionId == it.optionId
                                }?.markPrevCouponInit()
                            }
                        }
                        // Returns the merged set, including the marked products, with a false
                        // flag.
                        resultEvent.value = false to final.toList()
                    }
                }
                // Loading is cleared in both the result block and the error block.
                loadingState.value = false
            }
            .i {
                loadingState.value = false
            }
            .A()
            .a(compositeDisposable)
    }

    private fun containsSelectedProduct(list: List<UiModel>): Boolean {
        // Header rows never count, and an empty list gives false.
        return list.any { it is ProductItem && it.isChecked }
    }

    // events
    fun onConfirmClick() {

        // With no intent products recorded, validation is skipped and all current models are
        // returned as accepted.
        if (selectedProducts.isEmpty()) {
            resultEvent.value = true to productModels
        } else {
            requestValidateCoupons()
        }
    }

    fun onCloseClick() {
        navigationEvent.value = Unit
    }

    fun onCouponToggle(model: ProductItem) {
        // Inverts the item's current checked state, and checkedProducts then picks up the new flag
        // for the request.
        model.productModel.isSelected = !model.isChecked

        requestCalculate(checkedProducts)
            .k {
                when (it) {
                    is PurchaseCouponCalculateModel.Res.Success -> {
                        applySuccess(it)
                    }
                    is PurchaseCouponCalculateModel.Res.Fail -> {
                        showFailure(it)
                    }
                }
                discountedPriceState.value = it.totalDiscountedCouponPrice
                priceState.value = it.totalPrice
            }
            .g {
                // refresh items
                selectedCouponState.value.calculateDiff(productAdapter.items, listOf(model))
                // Refreshing after calculateDiff lets observers of getSelectedCouponStateLiveData
                // redraw the toggled row.
                selectedCouponState.refresh()

                // On a failure, showFailure has already disabled selection, so the selection state
                // is re-checked only after a success.
                if (it is PurchaseCouponCalculateModel.Res.Success) {
                    refreshSelectionState()
                }
            }
            .A()
            .a(compositeDisposable)
    }
}
