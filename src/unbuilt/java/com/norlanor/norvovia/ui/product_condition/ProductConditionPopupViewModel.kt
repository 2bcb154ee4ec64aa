/*
 * Backs a popup where the user picks one of four product conditions (price, age, shipping, best
 * review), sees a count for it, and applies or dismisses the choice. Each select method puts a new
 * request object into requestLiveData, which drives the label and the four boolean selected
 * streams. It then shows a kept result or calls the count use case. Results are accepted only
 * while that same request object is still current. Price and age results are kept per key.
 * Shipping and best-review results are kept once each. Applying writes preferences and emits the
 * chosen result, while dismissing marks the popup as shown and emits a close event.
 */
package com.norlanor.norvovia.ui.product_condition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import usecase.ProductConditionPopupCountUseCase
import usecase.ProductConditionPopupUseCase
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.ui.product_condition.ProductConditionFilterModel
import com.norvovia.model.ui.product_condition.ProductConditionPopupCountModel
import com.norlanor.norvovia.base.FragmentViewModel
import ef.SchedulerProvider
import io.reactivex.Single as s_2
import pe.ProductListAdapter
import pe.ObservableValue
import pe.ActionEvent
import common.PriceFormatter
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes

class ProductConditionPopupViewModel(
    private val prefManager: PrefManager,
    private val resManager: ResourceManager,
    private val getProductConditionPopupUseCase: ProductConditionPopupUseCase,
    private val getProductConditionPopupCountUseCase: ProductConditionPopupCountUseCase
) : FragmentViewModel() {

    private val requestLiveData by lazy { MutableLiveData<ProductConditionPopupCountModel.Req>() }
    val requests: LiveData<ProductConditionPopupCountModel.Req> get() = requestLiveData

    val requestLabels get() = requestLiveData.map { buildRequestLabel(it) }
    /**
     * Shipping and best-review requests fall to the else branch and get an empty label.
     */
    private fun buildRequestLabel(req: ProductConditionPopupCountModel.Req) = when (req) {
        is ProductConditionPopupCountModel.PriceReq -> resManager.getString(StringRes.product_condition_popup_select_price)
        is ProductConditionPopupCountModel.AgeReq -> resManager.getString(StringRes.product_condition_popup_select_age)
        else -> ""
    }

    private val selectedConditionSubject by lazy { ActionEvent<ProductConditionPopupCountModel.Res>() }

    private val closeSubject by lazy { ActionEvent<Unit>() }

    private var shippingRes: ProductConditionPopupCountModel.ShippingRes? = null
    private var bestReviewRes: ProductConditionPopupCountModel.BestReviewRes? = null
    /**
     * Keyed by the request's toString form; cacheResponse keeps only the first result stored under
     * a key.
     */
    private val priceResponseCache by lazy { mutableMapOf<String, ProductConditionPopupCountModel.Res>() }
    private val ageResponseCache by lazy { mutableMapOf<String, ProductConditionPopupCountModel.Res>() }

    /**
     * Starts as NoneRes, so applying before any result arrives passes NoneRes on.
     */
    private val selectedResultSubject by lazy { ObservableValue<ProductConditionPopupCountModel.Res>(ProductConditionPopupCountModel.NoneRes) }
    private val enabledSubject by lazy { ObservableValue(false) }
    val enabledState: LiveData<Boolean> get() = enabledSubject

    private val ageListSubject by lazy { ProductListAdapter() }
    private val priceListSubject by lazy { ProductListAdapter() }
    private val savedStateHandle get() = getSavedStateHandle()
    /**
     * A missing saved keyword becomes an empty string, and a missing store group defaults to ALL.
     */
    private val savedKeyword by lazy { savedStateHandle.get<String>("a").orEmpty() }
    private val storeGroup by lazy { savedStateHandle.get<StoreGroupEnum>("b") ?: StoreGroupEnum.ALL }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // Loads the age and price option lists when the screen is created; each list is cleared
        // before the new response is set into it.
        val disposable = getProductConditionPopupUseCase
            .run()
            .c(SchedulerProvider.applySchedulers())
            .k {
                ageListSubject.clear()
                ageListSubject.set(it.ageList)
                priceListSubject.clear()
                priceListSubject.set(it.priceRangeList)
            }
            .A()
        yo.a_2.a(disposable, compositeDisposable)
    }

    fun getSelectedCountLabel() = selectedResultSubject.map { res -> "(${PriceFormatter.format(PriceFormatter.cutLastEmpty(res.count))})" }

    fun applySelectedCondition() {
        prefManager.putBoolean("shown_condition_popup", true)
        // The cast is to Res, the type selectedResultSubject was declared with.
        val res = selectedResultSubject.value as ProductConditionPopupCountModel.Res
        // When ProductConditionFilterModel.from returns null, saveValue is null and that null is
        // what gets written.
        val saveValue = ProductConditionFilterModel.from(res)?.saveValue
        prefManager.putString("current_selected_condition_filter_for_product_category_screen", saveValue)
        selectedConditionSubject.value = res
    }

    fun dismissPopup() {
        prefManager.putBoolean("shown_condition_popup", true)
        closeSubject.value = Unit
    }

    /**
     * Called only from a request's result lambda after the identity check. Age and price results
     * with a null or empty key are not stored. For every branch, including else, the apply button
     * ends up enabled.
     */
    private fun cacheResponse(key: String?, res: ProductConditionPopupCountModel.Res) {
        when (res) {
            is ProductConditionPopupCountModel.AgeRes -> {
                if (!key.isNullOrEmpty() && !ageResponseCache.containsKey(key)) {
                    ageResponseCache[key] = res
                }
            }

            is ProductConditionPopupCountModel.PriceRes -> {
                if (!key.isNullOrEmpty() && !priceResponseCache.containsKey(key)) {
                    priceResponseCache[key] = res
                }
            }

            is ProductConditionPopupCountModel.ShippingRes -> {
                if (shippingRes == null) {
                    shippingRes = res
                }
            }

            is ProductConditionPopupCountModel.BestReviewRes -> {
                if (bestReviewRes == null) {
                    bestReviewRes = res
                }
            }

            else -> Unit
        }
        enabledSubject.value = true
    }

    fun selectPrice() {
        // Tapping the condition that is already selected does nothing, so no second request
        // starts.
        if (requestLiveData.value is ProductConditionPopupCountModel.PriceReq) return

        val req =
            ProductConditionPopupCountModel.PriceReq(queryParams = savedKeyword, storeGroup = storeGroup)
        requestLiveData.value = req
        // The key is saved in a field, so the later caching lambda reads the key of the latest
        // price request.
        selectedPriceKey = req.toString()

        val cached = priceResponseCache[selectedPriceKey]
        if (cached != null) {
            selectedResultSubject.value = cached
            enabledSubject.value = true
            return
        }

        // Applying stays disabled until cacheResponse runs for this request's result.
        enabledSubject.value = false

        // Both lambdas compare by identity with the current request. For example, if the user
        // picks price (request P1), then age, then price again (P2), a late P1 response fails the
        // check against P2, so it is neither shown nor cached.
        val disposable = getProductConditionPopupCountUseCase.run(req)
            .c(SchedulerProvider.applySchedulers())
            .k { if (requestLiveData.value === req) selectedResultSubject.value = it }
            .g { if (requestLiveData.value === req) cacheResponse(selectedPriceKey, it) }
            .A()
        yo.a_2.a(disposable, compositeDisposable)
    }

    private var selectedPriceKey = ""

    fun selectAge() {
        // Mirrors selectPrice, but uses the age request, the age key and the age cache.
        if (requestLiveData.value is ProductConditionPopupCountModel.AgeReq) return

        val req =
            ProductConditionPopupCountModel.AgeReq(queryParams = savedKeyword, storeGroup = storeGroup)
        requestLiveData.value = req
        selectedAgeKey = req.toString()

        val cached = ageResponseCache[selectedAgeKey]
        if (cached != null) {
            selectedResultSubject.value = cached
            enabledSubject.value = true
            return
        }

        enabledSubject.value = false

        // The same identity check drops age responses that arrive after the user has switched
        // conditions.
        val disposable = getProductConditionPopupCountUseCase.run(req)
            .c(SchedulerProvider.applySchedulers())
            .k { if (requestLiveData.value === req) selectedResultSubject.value = it }
            .g { if (requestLiveData.value === req) cacheResponse(selectedAgeKey, it) }
            .A()
        yo.a_2.a(disposable, compositeDisposable)
    }

    private var selectedAgeKey = ""

    /**
     * Unlike price and age, this does not set enabledSubject to false first, so the apply state
     * stays as it was until the result's lambda runs.
     */
    fun selectShipping() {
        if (requestLiveData.value is ProductConditionPopupCountModel.ShippingReq) return

        // The request is built from the same saved keyword and store group that price and age use.
        val req = ProductConditionPopupCountModel.ShippingReq(savedKeyword, storeGroup)
        requestLiveData.value = req

        // Reuses the first shipping result instead of asking again
        val disposable = (shippingRes?.let { s_2.q<ProductConditionPopupCountModel.Res>(it) }
            ?: getProductConditionPopupCountUseCase.run(req))
            .c(SchedulerProvider.applySchedulers())
            .k { if (requestLiveData.value === req) selectedResultSubject.value = it }
            .g { if (requestLiveData.value === req) cacheResponse(null, it) }
            .A()
        yo.a_2.a(disposable, compositeDisposable)
    }

    fun selectBestReview() {
        if (requestLiveData.value is ProductConditionPopupCountModel.BestReviewReq) return

        // Follows the same steps as selectShipping, but for the best-review condition and its
        // single stored result.
        val req = ProductConditionPopupCountModel.BestReviewReq(savedKeyword, storeGroup)
        requestLiveData.value = req

        // Reuses the first best-review result instead of asking again
        val disposable = (bestReviewRes?.let { s_2.q<ProductConditionPopupCountModel.Res>(it) }
            ?: getProductConditionPopupCountUseCase.run(req))
            .c(SchedulerProvider.applySchedulers())
            .k { if (requestLiveData.value === req) selectedResultSubject.value = it }
            .g { if (requestLiveData.value === req) cacheResponse(null, it) }
            .A()
        yo.a_2.a(disposable, compositeDisposable)
    }

    /**
     * Each of these four mappings is true only while the current request is of its matching type,
     * so at most one of them is true at a time.
     */
    val ageSelected get() = requestLiveData.map { it is ProductConditionPopupCountModel.AgeReq }

    val priceSelected get() = requestLiveData.map { it is ProductConditionPopupCountModel.PriceReq }

    val bestReviewSelected get() = requestLiveData.map { it is ProductConditionPopupCountModel.BestReviewReq }

    val shippingSelected get() = requestLiveData.map { it is ProductConditionPopupCountModel.ShippingReq }
}
