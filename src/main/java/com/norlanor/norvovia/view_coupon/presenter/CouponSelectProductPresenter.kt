/*
 * Lets the user pick which cart products a chosen coupon covers, asks the server for the discount,
 * and then settles how that choice affects coupons already applied to other products. intent()
 * must run first, because it loads targetCoupon, which every other method reads. reqProductInfo()
 * builds prevProductWithCoupons, the working list that check, uncheck and server results all edit.
 * Check toggles arrive through ProductCouponFlagBus and each one triggers a new discount
 * calculation. reqCouponApply() recalculates the other affected coupons in parallel, and
 * checkDiffCouponCaculateResult() either writes the working list back to CouponCacheManager and
 * publishes it, or shows which coupons failed.
 */
package com.norlanor.norvovia.view_coupon.presenter

import io.reactivex.Flowable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.events.ProductCouponFlagBus
import com.norlanor.norvovia.events.ProductCouponListBus
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.ProductWithCoupons
import com.norlanor.norvovia.models.responses.CalculateDiscountPriceCouponSuccessResponse
import com.norlanor.norvovia.models.responses.CalculateDiscountPriceErrorResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.CouponSelectProductContract

class CouponSelectProductPresenter(view: CouponSelectProductContract.View, environment: Environment)
    : CouponSelectProductContract.Presenter(view, environment) {

    /**
     * @property prevProductWithCoupons 초기 장바구니를 불러와서 서버에서 받아온 할인 쿠폰을 붙인 복사본
     * @property checkedProductsMap 현재 시점에서 선택된 상품 목록을 저장하는 리스트
     * @property uncheckedProductsMap 현재 시점에서 해제된 상품 목록을 저장하는 Map
     * @property diffCouponStatusCheckResultMap 변경되는 쿠폰의 계산 성공&실패 여부를 확인하기 위한 Map
     */
    private lateinit var targetCoupon: MyCoupon //타겟이 되는 쿠폰
    /**
     * Running sum of checked products' prices. checkProduct and setCouponToProducts add to it and
     * unCheckProduct subtracts from it; it is never rebuilt from checkedProductsMap.
     */
    private var selectedProductPrice: Int = 0//선택된 상품들의 총 가격
    /**
     * Returned by isValid(). Set true only after a successful calculation for the target coupon,
     * and false after a matching error or when no products are checked.
     */
    private var isCouponApplicable: Boolean = false //사용 가능한 쿠폰인가

    /**
     * Passed on to view.showProductList; it is -1 when the intent has no such extra.
     */
    private var startingSelectedOptionId: Int = -1 //처음 시작할 때 선택된 옵션

    /**
     * Working list built in reqProductInfo and changed by selections and server results; the cache
     * only receives it through setProducts in completeAppliedCoupon.
     */
    private var prevProductWithCoupons = arrayListOf<ProductWithCoupons>() //초기 장바구니 상품 복사해놓기
    /**
     * A list, not a map; isSame checks keep each product in it at most once.
     */
    private var checkedProductsMap = arrayListOf<ProductWithCoupons>() //선택된 상품들
    /**
     * Keyed by another coupon's id; holds the products still selected with that coupon, rebuilt on
     * each reqCouponApply.
     */
    private var uncheckedProductsMap = mutableMapOf<Int, ArrayList<ProductWithCoupons>>() //해제된 상품들

    /**
     * Keyed by the previously applied coupon id, with 0 for products that had none; counts
     * products whose selected coupon differs from their applied one.
     */
    private var couponChangedProductCountMap = mutableMapOf<Int, Int>() //쿠폰이 변경된 상품을 가지고 있던 쿠폰의 갯수

    /**
     * A null value means a result is still pending, so checkDiffCouponCaculateResult waits until
     * no null remains.
     */
    private var diffCouponStatusCheckResultMap = mutableMapOf<Int, Boolean?>() //변경되는 coupon에 대한 계산 가능 여부 (null - 값 대입 X, true - 계산 가능, false - 계산 불가능)
    /**
     * Rebuilt from the false entries each time every result is in.
     */
    private var failCouponList = arrayListOf<MyCoupon>() //계산 실패 쿠폰 리스트

    /**
     * Called for flag-bus events whose second value is true.
     */
    override fun checkProduct(productWithCoupons: ProductWithCoupons) {
        // 총 가격에 더해주기
        productWithCoupons.partnerProductWithSelectedOption?.let {
            // Example: a total of 10000 plus a product totalling 3000 becomes 13000 and is shown
            // at once.
            selectedProductPrice += ProductPricing.calculateTotalPrice(it)
            view.showTotalPrice(selectedProductPrice)
        }
        // Marks the working copy as selected with the target coupon, so reqCouponApply later
        // counts it as moved to this coupon.
        prevProductWithCoupons.find { it.isSame(productWithCoupons) }?.selectedCoupon = targetCoupon //cache된 data의 쿠폰 정보를 업데이트 한다.

        // Skips products that are already checked, for example ones added earlier by
        // setCouponToProducts.
        var checkedProduct = checkedProductsMap.find { it.isSame(productWithCoupons) } //선택된 상품 리스트에 있는 상품인지 확인하기

        //없으면 리스트에 넣어주기
        if (checkedProduct == null) {
            checkedProductsMap.add(productWithCoupons)
        }

        //calculate쏘고
        reqCalculateCouponForSelectedProducts()
    }

    /**
     * 다른 쿠폰을 가지고 있던 상품들을 체크하고 적용하기 위해 calculate를 보내고 난 후 가능/불가능을 분석
     */
    private fun checkDiffCouponCaculateResult() {
        // Returns silently while any result is pending, so every callback can call this and only
        // the one that fills the last entry goes on. An empty map also passes this test.
        if (!diffCouponStatusCheckResultMap.containsValue(null)) { //값 할당 끝났나 체크
            //!start - 안에 포함되어 있는 failcheck list 처리
            failCouponList = arrayListOf()
            for ((key, value) in diffCouponStatusCheckResultMap) {
                if (value == false) {
                    // A false entry counts only when findCouponById returns a coupon for its key.
                    CouponCacheManager.findCouponById(key)?.let { failCouponList.add(it) }
                }
            }
            if (failCouponList.isEmpty()) {//계산 가능한 경우
                //!end
                completeAppliedCoupon()
            } else {
                // Joins the failed coupon names with ", " and keeps the trailing separator;
                // coupons A and B give "A, B, ". This path does not call completeAppliedCoupon.
                var message = ""
                failCouponList.forEach {
                    message += it.oldDiscountCoupon.name + ", "
                }
                view.showDescription(message)
            }
        }
    }

    override fun completeAppliedCoupon() {
        // Turns each checked product's selection into its applied coupon and applied discount.
        checkedProductsMap.forEach { product ->
            prevProductWithCoupons.find { it.isSame(product) }?.let { productTmp ->
                productTmp.appliedCoupon = targetCoupon
                productTmp.appliedDiscountPriceWithCoupon = productTmp.selectedDiscountPriceWithCoupon
            }
        }

        // find clears only the first working copy whose applied coupon matches each failed coupon.
        failCouponList.forEach { failCoupon ->
            prevProductWithCoupons.find { it.isAppliedSameCoupon(failCoupon.id) }?.let { productTmp ->
                productTmp.appliedCoupon = null
                productTmp.appliedDiscountPriceWithCoupon = null
            }
        }

        // The cache is replaced before publishing, so subscribers reading getProductList see the
        // new state.
        CouponCacheManager.setProducts(prevProductWithCoupons) //cache data에 해당 할인 상품을 넣어주고
        ProductCouponListBus.publish(CouponCacheManager.getProductList()) //다 넣어줬으면 값 뿌려주기
        view.clearSelection()
    }

    /**
     * Builds the request but does not subscribe; reqCouponApply zips these Flowables. Results are
     * recorded only through the doOnNext and doOnError side effects.
     */
    override fun recalculateOtherCoupons(couponId: Int, productWithCoupons: ArrayList<ProductWithCoupons>): Flowable<JSendResponse<CalculateDiscountPriceCouponSuccessResponse>> {
        val parameter = StringBuilder()
        // Each unit of a product's first selected option adds one product_option_ids[] entry:
        // option 7 with count 3 appends "product_option_ids[]=7&" three times. The trailing "&" is
        // kept.
        parameter.append("members/issued_discount_coupons/$couponId/calculate_discount_price?")

        for (product in productWithCoupons) {
            product.partnerProductWithSelectedOption?.let { proWithSelectedOption ->
                for (i in proWithSelectedOption.selectedOptions[0].selectedCount downTo 1) {//count개수만큼 같은 상품을 추가해 주기
                    // 상품 보내주기
                    parameter.append("product_option_ids[]=").append(proWithSelectedOption.selectedOptions[0].id).append("&")
                }
            }
        }

        return environment.apiManager
                .getService(MemberApi::class.java)
                .getCalculatedDiscountPrice(parameter.toString())
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // On success, marks the coupon id from the response true and copies each
                    // discount into both the selected and the applied price of the matching
                    // working copy.
                    it.data?.let { successResponse ->
                        diffCouponStatusCheckResultMap[successResponse.issuedDiscountCouponId] = true

                        successResponse.payload.forEach { payload ->
                            prevProductWithCoupons.find { it.isSame(payload.productOptionId) }?.run {
                                selectedDiscountPriceWithCoupon = payload.discountValue
                                appliedDiscountPriceWithCoupon = payload.discountValue
                            }
                        }
                    }
                }
                .doOnError {
                    // Marks the requested couponId false before parsing the body, so the entry
                    // stops being null even when the error body cannot be read. The next line
                    // casts the error to RetrofitException.
                    Timber.e(it, "recalculateOtherCoupons: ")
                    diffCouponStatusCheckResultMap[couponId] = false
                    (it as RetrofitException).parseBodyType<JSendResponse<CalculateDiscountPriceErrorResponse>>(object : TypeToken<JSendResponse<CalculateDiscountPriceErrorResponse>>() {

                    }.type)?.data?.let { errorResponse ->
                        diffCouponStatusCheckResultMap[errorResponse.issuedDiscountCouponId] = false

                        // Only the selected discount is cleared; the applied discount stays as it
                        // was.
                        prevProductWithCoupons.forEach { productForFail ->
                            if (productForFail.isSelectedSameCoupon(errorResponse.issuedDiscountCouponId)) {
                                productForFail.selectedDiscountPriceWithCoupon = null
                            }
                        }
                    }
                }
    }

    /**
     * Recomputes the target coupon's discount over every checked product and updates
     * isCouponApplicable and the view.
     */
    override fun reqCalculateCouponForSelectedProducts() {
        val parameter = StringBuilder()
        parameter.append("members/issued_discount_coupons/${targetCoupon.id}/calculate_discount_price?")

        // With nothing checked, no request is sent and the coupon counts as not applicable.
        if (!checkedProductsMap.isEmpty()) {
            for (product in checkedProductsMap) {
                product.partnerProductWithSelectedOption?.let { proWithSelectedOption ->
                    for (i in proWithSelectedOption.selectedOptions[0].selectedCount downTo 1) {//count개수만큼 같은 상품을 추가해 주기
                        // 상품 보내주기
                        parameter.append("product_option_ids[]=").append(proWithSelectedOption.selectedOptions[0].id).append("&")
                    }
                }

            }

            // The request runs on the io scheduler, results come back on the main thread, and
            // bindToLifecycle ends the subscription with the presenter.
            environment.apiManager.getService(MemberApi::class.java)
                    .getCalculatedDiscountPrice(parameter.toString())
                    .lift(environment.apiManager.createResponseTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe({
                        val data = it.data
                        // Results for any other coupon id are ignored, so only the target coupon's
                        // calculation changes the state here.
                        if (data == null || data.issuedDiscountCouponId != targetCoupon.id) {
                            return@subscribe
                        }

                        // Discounts are summed as a negative number: discounts of 1000 and 500
                        // show as -1500.
                        var totalPrice = 0
                        for (payload in data.payload) {

                            totalPrice -= payload.discountValue

                            prevProductWithCoupons.find { it.isSame(payload.productOptionId) }?.run {
                                selectedDiscountPriceWithCoupon = payload.discountValue
                            }
                        }

                        isCouponApplicable = true
                        view.showDiscountPrice(totalPrice)
                    }, {
                        Timber.e(it, "reqCalculateCouponForSelectedProducts: ")
                        (it as RetrofitException).parseBodyType<JSendResponse<CalculateDiscountPriceErrorResponse>>(object : TypeToken<JSendResponse<CalculateDiscountPriceErrorResponse>>() {

                        }.type)?.let { response ->
                            response.data?.let { errorResponse ->
                                if (errorResponse.issuedDiscountCouponId != targetCoupon.id) {
                                    // Leaves the error handler without changes when the error
                                    // belongs to a different coupon.
                                    return@subscribe
                                }

                                prevProductWithCoupons.forEach { productForFail ->
                                    if (productForFail.isSelectedSameCoupon(errorResponse.issuedDiscountCouponId)) {
                                        productForFail.selectedDiscountPriceWithCoupon = null
                                    }
                                }

                                isCouponApplicable = false

                                // Falls back to an empty message when the error response has none.
                                view.showMessage(response.message ?: "")
                            }
                        }
                    })
        } else {
            isCouponApplicable = false
            view.showNoProducts()
        }
    }

    /**
     * Does the same work as recalculateOtherCoupons but subscribes itself and calls
     * checkDiffCouponCaculateResult afterwards. If the error body gives no coupon id, no entry is
     * set and that check is skipped.
     */
    override fun reqCalculateCouponsEachOther(couponId: Int, productWithCoupons: ArrayList<ProductWithCoupons>) {
        val parameter = StringBuilder()
        parameter.append("members/issued_discount_coupons/$couponId/calculate_discount_price?")

        for (product in productWithCoupons) {
            product.partnerProductWithSelectedOption?.let { proWithSelectedOption ->
                for (i in proWithSelectedOption.selectedOptions[0].selectedCount downTo 1) {//count개수만큼 같은 상품을 추가해 주기
                    // 상품 보내주기
                    parameter.append("product_option_ids[]=").append(proWithSelectedOption.selectedOptions[0].id).append("&")
                }
            }
        }

        environment.apiManager.getService(MemberApi::class.java)
                .getCalculatedDiscountPrice(parameter.toString())
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe({
                    it.data?.let { successResponse ->
                        diffCouponStatusCheckResultMap[successResponse.issuedDiscountCouponId] = true

                        successResponse.payload.forEach { payload ->
                            prevProductWithCoupons.find { it.isSame(payload.productOptionId) }?.run {
                                selectedDiscountPriceWithCoupon = payload.discountValue
                                appliedDiscountPriceWithCoupon = payload.discountValue
                            }
                        }

                        checkDiffCouponCaculateResult()
                    }
                }, {
                    Timber.e(it, "completeAppliedCoupon: ")
                    (it as RetrofitException).parseBodyType<JSendResponse<CalculateDiscountPriceErrorResponse>>(object : TypeToken<JSendResponse<CalculateDiscountPriceErrorResponse>>() {

                    }.type)?.data?.let { errorResponse ->
                        diffCouponStatusCheckResultMap[errorResponse.issuedDiscountCouponId] = false

                        prevProductWithCoupons.forEach { productForFail ->
                            if (productForFail.isSelectedSameCoupon(errorResponse.issuedDiscountCouponId)) {
                                productForFail.selectedDiscountPriceWithCoupon = null
                            }
                        }

                        checkDiffCouponCaculateResult()
                    }
                })
    }

    /**
     * Resets all per-apply state so that results from an earlier apply do not carry over.
     */
    override fun reqCouponApply() {
        couponChangedProductCountMap = mutableMapOf()
        uncheckedProductsMap = mutableMapOf()
        diffCouponStatusCheckResultMap = mutableMapOf()
        failCouponList = arrayListOf()

        //! 현재 어떤 상품들이 해제되었는지 확인 되었는지 파악한다. 그리고, 어떤 상품들이 어떤 쿠폰을 가지고 있는지 확인하기 위해 Map으로 구성함.
        for (product in prevProductWithCoupons) {
            // Products with no selected coupon play no part in the apply step.
            product.selectedCoupon?.let { selectedCoupon ->
                val selectedCouponId = selectedCoupon.id
                val appliedCouponId = product.appliedCoupon?.id //적용된 쿠폰이 없으면 변경된 것으로 처리

                // Example: a product selected with target 5 whose applied coupon was 3 raises
                // count[3]; if it had no applied coupon, count[0] is raised instead.
                if (selectedCouponId != appliedCouponId) {//변경된 경우
                    val couponChangedProductCount = couponChangedProductCountMap[product.appliedCoupon?.id ?: 0] //이전에 있던 쿠폰 상품 갯수
                    if (couponChangedProductCount == null) {
                        couponChangedProductCountMap[product.appliedCoupon?.id
                                ?: 0] = 1 //변경된 상품이 있던 이전 쿠폰이 처음이므로 1을 대입
                    } else {
                        couponChangedProductCountMap[product.appliedCoupon?.id
                                ?: 0] = couponChangedProductCount + 1 //이미 변경된 상품이 있던 쿠폰인 경우 +1한 값을 넣어줌
                    }
                }

                // Products selected with some other coupon are grouped under that coupon for
                // recalculation, and its result is marked pending.
                if (selectedCoupon.id != targetCoupon.id) {//다른 쿠폰 처리
                    val uncheckedProducts = uncheckedProductsMap[selectedCoupon.id]
                    if (uncheckedProducts != null) {
                        uncheckedProducts.add(product)
                    } else {
                        uncheckedProductsMap[selectedCoupon.id] = arrayListOf(product)
                    }
                    diffCouponStatusCheckResultMap[selectedCoupon.id] = null //현재 쿠폰의 계산 여부 체크를 위해 Map에 요소 추가 (null: 서버로 부터 값 대입 받기 전 값)
                }
            }
        }

        //! 앞에서 한 작업을 통해 다른 쿠폰을 가지고 있던 상품 중 한 상품만 사라져서 calculate가 필요 없는 쿠폰을 확인할 수 있음.
        for ((key, value) in couponChangedProductCountMap) {
            // A coupon that lost exactly one product is marked false with no request. This
            // overwrites any pending null for that id, though a later recalculation response for
            // the same id can set it again.
            if (value == 1) {
                val couponId = key
                diffCouponStatusCheckResultMap[couponId] = false
            }
        }

        //!호출을 쏴야하는 상황 아닐때는 바로 확인
        if (diffCouponStatusCheckResultMap.isEmpty() && uncheckedProductsMap.isEmpty()) { //Map에 대입된것이 없다면 변경되는 쿠폰이 없으므로 기존의 로직대로 진행
            completeAppliedCoupon()
            return
        } else if (uncheckedProductsMap.isEmpty()) {//!변경되는 쿠폰은 있으나 호출없이 받아야되는 상황이면 바로 확인
            checkDiffCouponCaculateResult()
            return
        }

        //!다른 쿠폰별 calculate 요청을 모아서 한번에 처리
        val singleList = arrayListOf<Flowable<JSendResponse<CalculateDiscountPriceCouponSuccessResponse>>>()
        // One request per other coupon, each subscribed on the io scheduler.
        uncheckedProductsMap.iterator().forEach {
            singleList.add(
                    recalculateOtherCoupons(it.key, it.value)
                            .subscribeOn(Schedulers.io())
            )
        }

        // ArrayToUnitMapper discards the zipped values because results are already recorded by
        // side effects. With delayError set to true, the zip reports an error only after the other
        // sources have finished.
        val singles = Flowable.zipIterable(singleList, ArrayToUnitMapper, true, Flowable.bufferSize())

        singles
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Whether the zip succeeds or fails, the collected per-coupon results decide
                    // the outcome.
                    checkDiffCouponCaculateResult()
                }, {
                    Timber.w(it, "requestDeleteBasketItem: ")//에러가 발생한 부분을 체크하기 위해 log로 남겨놓고
                    checkDiffCouponCaculateResult() //그리고 체크는한다.
                })
    }

    /**
     * Reverses checkProduct for flag-bus events whose second value is false.
     */
    override fun unCheckProduct(productWithCoupons: ProductWithCoupons) {
        productWithCoupons.partnerProductWithSelectedOption?.let {
            selectedProductPrice -= ProductPricing.calculateTotalPrice(it)
            view.showTotalPrice(selectedProductPrice)
        }

        // Removes every entry that matches, then recalculates for the products still checked.
        checkedProductsMap.removeAll { it.isSame(productWithCoupons) }

        //쿠폰 처리 해주기
        prevProductWithCoupons.find { it.isSame(productWithCoupons) }?.run {
            // The null id becomes 0 before comparing. If the target coupon was already applied,
            // both selection and application are cleared; otherwise the selection returns to the
            // applied coupon and its applied price.
            if (appliedCoupon?.id ?: 0 == targetCoupon.id) {//기존에 적용된 쿠폰이 있었던 상황
                selectedCoupon = null
                selectedDiscountPriceWithCoupon = null

                appliedCoupon = null
                appliedDiscountPriceWithCoupon = null
            } else {
                selectedCoupon = appliedCoupon
                selectedDiscountPriceWithCoupon = appliedDiscountPriceWithCoupon
            }
        }

        reqCalculateCouponForSelectedProducts()
    }

    //region override functions
    override fun intent(intent: Intent) {
        super.intent(intent)
        // Throws when no cached coupon has this id. Because targetCoupon is lateinit, every other
        // method depends on this running first.
        targetCoupon = CouponCacheManager.findCouponById(intent.getIntExtra("coupon_id", 0))!!
        startingSelectedOptionId = intent.getIntExtra("selected_option_id", -1)
    }

    override fun isValid(): Boolean {
        return isCouponApplicable
    }

    /**
     * Each bus event is a pair: first is the product, second tells whether it was checked.
     */
    override fun onPostCreate() {
        super.onPostCreate()
        //check flag
        ProductCouponFlagBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    if (it.second) { //checked
                        checkProduct(it.first)
                    } else {//unChecked
                        unCheckProduct(it.first)
                    }
                }) { obj: Throwable -> Timber.e(obj) }

        view.showCouponDetail(coupon = targetCoupon)
    }

    /**
     * Checks many products at once and sends a single calculation at the end.
     */
    override fun setCouponToProducts(productWithCouponWithCoupons: List<ProductWithCoupons>) {
        // Runs before the loop below adds to the list, so only products not yet checked and having
        // an option are counted. Example: products of 2000 and 3000, with the first already
        // checked, add 3000.
        selectedProductPrice += productWithCouponWithCoupons.filter { it.partnerProductWithSelectedOption != null && checkedProductsMap.none { checked -> checked.isSame(it) } }
                .sumBy { ProductPricing.calculateTotalPrice(it.partnerProductWithSelectedOption!!) } //총 가격 더해주기
        view.showTotalPrice(selectedProductPrice)

        for (product in productWithCouponWithCoupons) { //쿠폰 넣어주기
            // Marks each working copy as selected with the target coupon, as checkProduct does.
            prevProductWithCoupons.find { it.isSame(product) }?.selectedCoupon = targetCoupon

            val checkedProduct = checkedProductsMap.find { it.isSame(product) }
            if (checkedProduct == null) {//선택된 상품이 아닌 애들만..
                checkedProductsMap.add(product) //그리고 로컬 리스트에 추가 해주고..
            }
        }

        reqCalculateCouponForSelectedProducts()//마지막에 한번 알려줘야 한다.
    }

    override fun reqProductInfo() {
        // Rebuilds the working list from each cached product's copy(); the cached list is replaced
        // only in completeAppliedCoupon.
        prevProductWithCoupons = ArrayList(CouponCacheManager.getProductList().map { it.copy() }) //이떄는 원 copy를 가져와야한다...!
        // Shows only products for which getAppliesToCoupon returns non-null for the target coupon;
        // the result is cast to ArrayList.
        val couponProducts = prevProductWithCoupons.filter { it.getAppliesToCoupon(targetCoupon.id) != null } as ArrayList<ProductWithCoupons> //쿠폰 붙어 있는 상품들만 보여줘야함
        view.showProductList(targetCoupon.id, couponProducts, startingSelectedOptionId)
    }
    //endregion

}
