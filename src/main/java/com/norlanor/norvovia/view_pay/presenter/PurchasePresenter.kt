/*
 * Drives a checkout screen: it takes the chosen product options from a memory cache, groups them
 * by store, totals their prices, and then works out coupon discounts, point use, shipping
 * addresses and the final order request. The flow starts in intent(), which fills optionIdsBody
 * and the price totals and starts the coupon chain (fetch my coupons, then possible coupons, then
 * each prepared coupon's discount). onPostCreate() loads shipping infos and subscribes to
 * ResetBus, AddressBus and OrderNumBus. Coupon and point amounts live in fields that setPriceView
 * reads. Any ResetBus event recomputes the coupon discount and zeroes the point.
 * onPurchaseConfirmClicked saves the shipping info first and only then creates the order and opens
 * the payment page.
 */
package com.norlanor.norvovia.view_pay.presenter

import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.events.AddressBus
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.events.ProductCouponListBus
import com.norlanor.norvovia.events.ResetBus
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.PrepareOptions
import com.norlanor.norvovia.models.ProductWithCoupons
import com.norlanor.norvovia.models.ShippingInfos
import com.norlanor.norvovia.models.cart_event.PreparedOrderInfo
import com.norlanor.norvovia.models.requests.OptionIdsBody
import com.norlanor.norvovia.models.responses.CalculateDiscountPriceCouponSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ShippingInfosUpdateResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.utils.InputValidator
import com.norlanor.norvovia.view_pay.contract.PurchaseContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

class PurchasePresenter(
    view: PurchaseContract.View,
    environment: Environment
) : PurchaseContract.Presenter(view, environment) {

    /**
     * Coupon info passed in the intent; its payload is the list of coupons that applySingleCoupon
     * calculates once possible coupons are known.
     */
    private var preparedOrderInfo: PreparedOrderInfo? = null
    /**
     * Single shipping form object that setTypedAddressInfo mutates in place; it is saved as the
     * latest shipping info and sent with the order, so every change to it is shared by all later
     * calls.
     */
    private val currentShippingInfo = ShippingInfos()
    /**
     * Index 0 is the latest shipping info, or a blank placeholder until onPostCreate loads data;
     * saved aliases follow. Index 0 acts as the "new address" slot: it cannot be deleted, and
     * choosing settings on it adds an entry.
     */
    private val shippingInfosData: ArrayList<ShippingInfos> = arrayListOf(ShippingInfos())
    /**
     * Order request body: one id entry per purchased unit of every selected option, plus the pay
     * method, points, coupons and shipping id that are set just before createOrder.
     */
    private val optionIdsBody = OptionIdsBody()
    /**
     * Product ids of the checkout items (0 when a product is missing), handed to openPayWeb.
     */
    private val productIdList = HashSet<Long>()

    /**
     * Sum from ProductPricing.calculateTotalPriceList; it is the base from which coupon and point
     * discounts are subtracted.
     */
    private var discountedProductTotalPrice: Int = 0
    /**
     * Sum of previous (list) prices; the product discount shown is this minus
     * discountedProductTotalPrice.
     */
    private var productTotalPrice: Int = 0
    /**
     * Total coupon discount, refreshed from CouponCacheManager on every ResetBus event.
     */
    private var withDiscountCouponPrice: Int = 0
    /**
     * Member's available points from reqGetMyPoint; stays 0 until that call succeeds and is reset
     * to 0 on failure.
     */
    private var myPoint: Int = 0
    /**
     * Point amount the server accepted in reqIsOrderPointsValid; a coupon change sets it back to
     * 0.
     */
    private var withDiscountPoint: Int = 0

    /**
     * Replaced in intent() by the list taken from MemoryCache.
     */
    private var partnerProductWithSelectedOptions = ArrayList<PartnerProductWithSelectedOption>()

    /**
     * For each prepared coupon, asks the server for its discount on the given option ids and
     * writes the result onto the matching cached products. It then publishes the product list and
     * a ResetBus event so totals and points are recomputed.
     */
    private fun applySingleCoupon(preparedCouponInfo: List<PreparedOrderInfo.PreparedOrderCouponInfo>, productIds: List<Int>) {
        preparedCouponInfo.forEach { couponInfo ->
            val queryBuilder = StringBuilder()
                .append("members/issued_discount_coupons")
                .append("/")
                .append(couponInfo.issuedDiscountCouponId)
                .append("/calculate_discount_price")
                .append("?")

            // Each unit adds its own product_option_ids[] entry with a trailing '&'; ids [7, 7, 9]
            // give "...?product_option_ids[]=7&product_option_ids[]=7&product_option_ids[]=9&".
            for (optionId in productIds) {
                queryBuilder
                    .append("product_option_ids[]=")
                    .append(optionId)
                    .append("&")
            }

            // The product list is read before the request is sent, and the response handler
            // searches this same list.
            val products = CouponCacheManager.getProductList()

            val observer = environment.apiManager.getService(MemberApi::class.java)
                .getCalculatedDiscountPrice(queryBuilder.toString())
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())

            // Failures are only logged at debug level, so a failed coupon leaves its products
            // without an applied coupon.
            observer.subscribe({ response: JSendResponse<CalculateDiscountPriceCouponSuccessResponse>? ->
                val data = response?.data
                // The result is used only when the returned coupon id equals the id that was
                // requested; otherwise it is ignored.
                data?.let {
                    it.issuedDiscountCouponId?.let { couponId ->
                        couponInfo.issuedDiscountCouponId?.let { discountCouponId ->
                            if (couponId == discountCouponId) {
                                for (single in it.payload) {
                                    for (productWithSelectedOption in partnerProductWithSelectedOptions) {
                                        // The body runs selectedCount times for each product and
                                        // repeats the same assignments each time; matching uses
                                        // only the first selected option.
                                        for (selectedCount in productWithSelectedOption.selectedOptions[0].selectedCount.downTo(1)) {
                                            if (productWithSelectedOption.selectedOptions[0].id == single.productOptionId) {
                                                // Products are matched by equality with the checkout
                                                // item, and both the applied and the selected coupon
                                                // fields are set to the same coupon and discount.
                                                products.find { p -> p.partnerProductWithSelectedOption == productWithSelectedOption }
                                                        ?.apply {
                                                            appliedCoupon = CouponCacheManager.findCouponById(couponInfo.issuedDiscountCouponId)
                                                            appliedDiscountPriceWithCoupon = single.discountValue
                                                            selectedCoupon = CouponCacheManager.findCouponById(couponInfo.issuedDiscountCouponId)
                                                            selectedDiscountPriceWithCoupon = single.discountValue
                                                            CouponCacheManager.addProductIfOptionMatches(this)
                                                        }
                                            }
                                        }
                                    }
                                }
                                // Publishing happens once per matching response. The ResetBus
                                // event makes onPostCreate's subscriber pull the new total
                                // discount and clear any used points.
                                ProductCouponListBus.publish(CouponCacheManager.getProductList())
                                ResetBus.publish()
                            }
                        }
                    }
                }
            }, Timber::d)
        }
    }

    /**
     * Asks which coupons fit the option ids. The payload is flattened, so each possible-coupon
     * item is handled on its own on the main thread. applySingleCoupon runs once for every emitted
     * item, which means n items trigger n rounds of prepared-coupon calculation.
     */
    private fun checkPossibleCoupon(productIds: List<Int>, b: List<PreparedOrderInfo.PreparedOrderCouponInfo>) {
        val queryBuilder = StringBuilder()
        queryBuilder.append("members/issued_discount_coupons/possible_coupons").append("?")

        for (optionId in productIds) {
            queryBuilder
                .append("product_option_ids[]=")
                .append(optionId)
                .append("&")
        }

        environment.apiManager.getService(MemberApi::class.java)
            .getPossibleCoupons(queryBuilder.toString())
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .map { it.data?.payload ?: emptyList() }
            .flatMap { Flowable.fromIterable(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ coupon ->
                if (!CouponCacheManager.hasAppliedCoupon()) {
                    // Matches on the first selected option id; with no match the product is null
                    // and is still stored in the ProductWithCoupons.
                    val productIfOptionMatch = partnerProductWithSelectedOptions.find { partnerProductWithSelectedOption -> partnerProductWithSelectedOption.selectedOptions[0].id == coupon.productOptionId }

                    val coupons = CouponCacheManager.getCouponsByIds(coupon.issuedDiscountCouponIds)

                    // Ids missing from the coupon cache come back as null and are dropped, so the
                    // product may receive fewer coupons than the server listed. Products are added
                    // only while no coupon is applied yet.
                    CouponCacheManager.addProduct(ProductWithCoupons(productIfOptionMatch, ArrayList(coupons.filterNotNull()), null))
                }

                applySingleCoupon(b, getProductIds(partnerProductWithSelectedOptions))

            }, Timber::d)
    }

    /**
     * Expands the items into one option id per unit of their first selected option; A (option 3,
     * count 2) and B (option 5, count 1) give [3, 3, 5]. Unlike intent(), any further selected
     * options are not counted.
     */
    private fun getProductIds(checkedCartsItemList: List<PartnerProductWithSelectedOption>): java.util.ArrayList<Int> {
        val optionIds = PrepareOptions()
        for (productWithSelectedOption in checkedCartsItemList) {
            // One entry per selected unit of the first option
            for (selectedCount in productWithSelectedOption.selectedOptions[0].selectedCount.downTo(1)) {
                optionIds.addOptionIds(productWithSelectedOption.selectedOptions[0].id)
            }
        }
        return optionIds.optionIdList
    }

    /**
     * Builds the order-points query by appending each item's parameter string computed with
     * discountPrice, then shows the maximum earnable points; an empty item list or a failed
     * request shows 0.
     */
    private fun reqGetEarningPoint(discountPrice: Int) {
        if (partnerProductWithSelectedOptions.isNotEmpty()) {
            var queryParam = "/products/order_points/by_level?"
            for (partnerProductWithSelectedOption in partnerProductWithSelectedOptions) {
                queryParam += partnerProductWithSelectedOption.getOrderPointInquiryParamProductIds(discountPrice)
            }

            environment.apiManager.getService(ProductApi::class.java)
                .getProductsOrderPointsByLevel(queryParam)
                .subscribeOn(Schedulers.io())
                .map { it.point }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ p ->
                    view.showMaxPoint(p)
                }, { e: Throwable? ->
                    Timber.e(e, "reqGetEarningPoint: ")
                    view.showMaxPoint(0)
                })
        } else {
            Timber.d("partnerProductWithSelectedOptions is empty issue.")
            view.showMaxPoint(0)
        }
    }

    private fun setPriceView() {
        // Arguments are list total, product discount, coupon discount, point used and amount to
        // pay; prev 10000, discounted 8000, coupon 1000, point 500 give 10000, 2000, 1000, 500,
        // 6500.
        view.showPriceSummary(productTotalPrice, productTotalPrice - discountedProductTotalPrice, withDiscountCouponPrice, withDiscountPoint, discountedProductTotalPrice - withDiscountPoint - withDiscountCouponPrice)
    }

    /**
     * Resolves the checked chip to a shipping entry (an unknown id falls back to index 0). Only
     * for a saved alias does it copy that alias's id into the form and send an update; the
     * response is ignored and errors are only logged.
     */
    private fun updateAliasesShippingInfo(checkedChipId: Int) {
        (shippingInfosData.find { it.id == checkedChipId } ?: shippingInfosData.firstOrNull())?.let { info ->
            if (info != shippingInfosData.firstOrNull()) {
                currentShippingInfo.apply {
                    id = info.id
                    // A nickname typed into the form takes precedence; the alias's own nickname
                    // fills it only when the form left it empty.
                    if (currentShippingInfo.infoAlias.isNullOrEmpty()) infoAlias = info.infoAlias
                }

                environment.apiManager
                        .getService(MemberApi::class.java)
                        .updateShippingInfo(currentShippingInfo.id!!, currentShippingInfo)
                        .subscribeOn(Schedulers.io())
                        .lift(environment.apiManager.createResponseTransformer())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe({ }, { e -> Timber.e(e, "updateAliasesShippingInfo: ") })
            }
        }
    }

    /**
     * Loads the pay methods as a list of string lists; a missing payload shows an empty list and
     * errors are logged.
     */
    override fun getPayMethod() {
        environment.apiManager
            .getService(MemberApi::class.java)
            .getPayMethods()
            .subscribeOn(Schedulers.io())
            .lift(environment.apiManager.createResponseTransformer())
            .map { it.data?.payload ?: emptyList<List<String>>() }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ payMethods: List<List<String>> ->
                view.showPayMethods(payMethods)
            }, Timber::d)
    }

    /**
     * Must run before the other handlers, because it loads the checkout items, fills optionIdsBody
     * and productIdList, and sets the price fields that later calls read.
     */
    override fun intent(intent: Intent) {
        super.intent(intent)

        // The extra holds only a cache key; a missing key becomes "", and a cached value that is
        // not a list becomes an empty list.
        val key = intent.getStringExtra("bigdata_id") ?: ""
        partnerProductWithSelectedOptions = MemoryCache.take(key) as? ArrayList<PartnerProductWithSelectedOption> ?: ArrayList()

        // With no items the screen finishes at once, and none of the setup below runs.
        if (partnerProductWithSelectedOptions.isEmpty()) {
            view.finish()
            return
        }

        environment.analyticsManager.sendCheckOutEvent(partnerProductWithSelectedOptions)

        preparedOrderInfo = intent.getParcelableExtra("prepared_order_info")

        val data = LinkedHashMap<String, ArrayList<PartnerProductWithSelectedOption>>()

        // In one pass this records product ids, adds an option id per unit of every selected
        // option, and groups items under their store name ("" when the store is missing).
        // LinkedHashMap keeps stores in the order they first appear.
        partnerProductWithSelectedOptions.forEach { partnerProductWithSelectedOption ->
            productIdList.add(partnerProductWithSelectedOption.partnerProduct?.id ?: 0)
            partnerProductWithSelectedOption.selectedOptions.forEach { selectedOption ->
                val selectedCount = selectedOption.selectedCount
                for (count in selectedCount.downTo(1)) {
                    optionIdsBody.addOptionId(selectedOption.id)
                }
            }

            val storeName = partnerProductWithSelectedOption.partnerProduct?.store?.name ?: ""

            var list = data[storeName]

            if (list == null) {
                list = arrayListOf(partnerProductWithSelectedOption)
            } else {
                list.add(partnerProductWithSelectedOption)
            }
            data[storeName] = list
        }
        // The grouped map is also stored under "buy_products" for other screens to read.
        MemoryCache.put("buy_products", data, null)

        discountedProductTotalPrice = ProductPricing.calculateTotalPriceList(partnerProductWithSelectedOptions)
        productTotalPrice = ProductPricing.calculateTotalPrevPriceList(partnerProductWithSelectedOptions)

        view.showProductsByPartner(data)
        view.showEmptyShipping()
        setPriceView()

        // Both discounts are still 0 here, so the first earning-point request uses a discount of
        // 0.
        reqGetEarningPoint(withDiscountCouponPrice + withDiscountPoint)

        // Possible coupons can only be matched after the member's coupons are in the cache, so
        // checkPossibleCoupon waits for onComplete; the argument 1 is passed through unchanged.
        CouponCacheManager.fetchMyCoupons(environment, 1, object : CouponCacheManager.CouponLoadListener {
            override fun onComplete() {
                checkPossibleCoupon(getProductIds(partnerProductWithSelectedOptions), preparedOrderInfo?.payload ?: emptyList())
                view.showCount(CouponCacheManager.getTotalCount())
            }
        })
    }

    /**
     * Shows the tapped entry, falling back to index 0; the first argument is true only for a saved
     * alias, not for the first slot.
     */
    override fun onAddressTagClicked(id: Int) {
        (shippingInfosData.find { it.id == id } ?: shippingInfosData.firstOrNull())?.apply {

            view.setShippingInfo(this@apply != shippingInfosData.firstOrNull(), this@apply)
        }

    }

    /**
     * Required before ordering: onPurchaseConfirmClicked stops with a message while this is empty.
     */
    override fun onMethodClicked(method: String) {
        optionIdsBody.payMethod = method
    }

    /**
     * Replaces the placeholder list with the latest shipping info (its alias blanked), or a new
     * entry holding the member's phone number, followed by the saved aliases, so index 0 is always
     * the latest/new slot.
     */
    override fun onPostCreate() {
        super.onPostCreate()
        environment.apiManager
                .getService(MemberApi::class.java)
                .getShippingInfos()
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map { it.data?.shippingInfosSet }
                .subscribe({ shippingInfosSet ->
                    val info = shippingInfosSet?.latests?.firstOrNull()?.apply { infoAlias = "" }
                            ?: ShippingInfos(phoneNumber = environment.currentMember.member?.phoneNumber)
                    shippingInfosData.run {
                        clear()
                        add(info)
                        addAll(shippingInfosSet?.aliases ?: java.util.ArrayList())
                    }

                    view.showShippingList(shippingInfosData)

                }, { e ->
                    Timber.e(e, "getShippingInfoList::")
                })


        // doOnNext runs before observeOn, so the fields and cached point are reset on the emitting
        // thread before the UI is refreshed.
        ResetBus
                .toObservable()
                .doOnNext {
                    // Any coupon change drops the point amount to 0, because the point validity
                    // check depends on the coupon discount. The point field and the stored point
                    // amount are cleared to match.
                    withDiscountCouponPrice = CouponCacheManager.getTotalDiscount()
                    withDiscountPoint = 0
                    MemoryCache.put("use_order_point_value", 0)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    setPriceView()
                    // The point was just zeroed, so earnings are requested with the coupon
                    // discount alone.
                    reqGetEarningPoint(withDiscountCouponPrice + withDiscountPoint)

                    // Clears the point input, matching the zeroed point amount.
                    view.showPoint("")
                    view.showCouponCount(CouponCacheManager.getAppliedCouponCount())
                }, Timber::d)

        AddressBus
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ address ->
                    view.showAddress(address)
                }, Timber::d)


        // An order-number event ends checkout; an error on the bus is logged and also finishes the
        // screen.
        OrderNumBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.finish()
                }, {
                    Timber.e(it, "OrderCreatedEvent: ")
                    view.finish()
                })
    }

    override fun onPurchaseButtonClicked(checkedChipId: Int) {
        // With no address the message depends on the phone: a valid number asks for the rest of
        // the info, and an invalid or empty one asks for the phone number.
        if (currentShippingInfo.isEmptyAddress()) {
            val phoneNumber = currentShippingInfo.phoneNumber ?: ""
            view.showMessageRes(if (InputValidator.isPhoneValid(phoneNumber)) R.string.buy_product_insert_info_please_message else R.string.buy_product_insert_phonenumber_please_message)
        } else {
            // With a main address but no detail, the view's clearCoupons is called instead of
            // confirming; only a complete address reaches onPurchaseConfirmClicked.
            if (currentShippingInfo.address?.detail.isNullOrEmpty()) {
                view.clearCoupons()
            } else {
                onPurchaseConfirmClicked(checkedChipId)
            }
        }
    }

    override fun onPurchaseConfirmClicked(checkedChipId: Int) {
        // The alias update is sent independently and runs in parallel with the save below; the
        // order does not wait for it.
        updateAliasesShippingInfo(checkedChipId)
        // Saving the latest shipping info comes first, because its returned id becomes
        // optionIdsBody.shippingInfoId. Loading is shown when the save is subscribed.
        val purchaseObservable = environment.apiManager
                .getService(MemberApi::class.java)
                .saveLatestShippingInfo(currentShippingInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .compose(bindToLifecycle())
                .lift(environment.apiManager.createResponseTransformer<JSendResponse<ShippingInfosUpdateResponse>>())

        purchaseObservable.subscribe({ response ->
            if (optionIdsBody.payMethod.isNullOrEmpty()) {
                view.showLoading(false)
                view.showMessageRes(R.string.buy_product_pay_method_select_please)
            } else {
                environment.preferencesManager.putString("user_purchase_pay_method", optionIdsBody.payMethod)
                // The stored count is the number of option-id entries, which is the total number
                // of units, not the number of distinct products.
                environment.preferencesManager.putInt("user_purchase_item_count", optionIdsBody.ids.size)
                // A cached point of 0 or a missing one leaves consumedPoint null; any other value
                // is sent as is.
                optionIdsBody.consumedPoint = (MemoryCache.get("use_order_point_value") as? Int ?: 0).takeIf { it != 0 }
                optionIdsBody.issuedDiscountCoupons = CouponCacheManager.getIssuedDiscountCoupons()
                optionIdsBody.shippingInfoId = response?.data?.updatedShippingInfos?.id

                environment.apiManager.getService(MemberApi::class.java)
                        .createOrder(optionIdsBody)
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(Schedulers.io())
                        .doFinally { MemoryCache.get("use_order_point_value") }
                        .map { it.data?.payload?.url ?: "" }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { view.showLoading(false) }
                        .compose(bindToLifecycle())
                        .subscribe({ s ->
                            environment.analyticsManager.sendPurchaseStartEvent()
                            view.openPayWeb(s, productIdList)
                        }, { e ->
                            Timber.e(e, "onPurchaseConfirmClicked: ")
                            view.showMessage(environment.apiManager.getErrorMessage(e))
                        })
            }
        }) { e ->
            Timber.e(e, "onPurchaseConfirmClicked: ")
            view.showLoading(false)
            view.showMessage(environment.apiManager.getErrorMessage(e))
            MemoryCache.get("use_order_point_value")
        }
    }

    /**
     * With at least one cached coupon the view's clearTypedAddress is called; with none, a
     * no-coupon message is shown.
     */
    override fun onSelectCouponButtonClicked() {
        if (CouponCacheManager.getTotalCount() > 0) {
            view.clearTypedAddress()
        } else {
            view.showMessageRes(R.string.message_no_coupon_found)
        }
    }

    /**
     * On index 0 (the new-address slot) this adds the typed address as a new entry. On a saved
     * alias it deletes that alias on the server.
     */
    override fun onSettingButtonClicked(checkedChipId: Int) {
        (shippingInfosData.find { it.id == checkedChipId } ?: shippingInfosData.firstOrNull())?.apply {
            if (this == shippingInfosData.firstOrNull()) {
                // Index 0 plus two aliases is the limit, so a third alias is refused with a
                // message formatted with 2.
                if (shippingInfosData.size >= 3) {
                    val maxLimitMessage = environment.applicationContext.getString(R.string.add_address_limited_counts, 2)
                    view.showMessage(maxLimitMessage)
                } else if (currentShippingInfo.isAddAddressValueInvalid()) {
                    view.showMessageRes(R.string.add_address_please_input_all_field)
                } else {
                    // A new Address object is built, so the saved entry does not share the address
                    // that setTypedAddressInfo keeps mutating in the form.
                    val newShippingInfo = currentShippingInfo.copy(address = Address(currentShippingInfo.address?.main, currentShippingInfo.address?.detail, currentShippingInfo.address?.zipCode))

                    environment.apiManager.getService(MemberApi::class.java)
                            .createShippingInfo(newShippingInfo)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .lift(environment.apiManager.createResponseTransformer<JSendResponse<ShippingInfosUpdateResponse>>())
                            .subscribe({
                                it?.data?.updatedShippingInfos?.apply {
                                    environment.analyticsManager.sendAddShippingInfoEvent()
                                    shippingInfosData.add(this)
                                    view.showAddressList(shippingInfosData)
                                    view.showMessageRes(R.string.add_address_success)
                                    // Selects the newly added entry; a null id becomes 0, which
                                    // falls back to index 0.
                                    onAddressTagClicked(id ?: 0)
                                }
                            }) {
                                view.showMessage(environment.apiManager.getErrorMessage(it))
                                Timber.e(it, "setNewShippingInfo: ")
                            }
                }
            } else {
                environment.apiManager.getService(MemberApi::class.java)
                        .deleteShippingInfo(checkedChipId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe({
                            environment.analyticsManager.sendRemoveShippingInfoEvent()
                            // Only a non-first entry reaches this branch, so index 0 is still
                            // present for the setShippingInfo call below.
                            shippingInfosData.remove(this)
                            view.showShippingInfos(this)
                            view.showAddressList(shippingInfosData)
                            view.setShippingInfo(false, shippingInfosData[0])
                            view.showMessageRes(R.string.delete_address_success)

                        }) {
                            view.showMessage(environment.apiManager.getErrorMessage(it))
                            Timber.e(it, "deleteShippingInfo: ")
                        }
            }
        }
    }

    /**
     * Uses the cached balance, which is 0 if reqGetMyPoint has not succeeded.
     */
    override fun onUseAllPointButtonClicked() {
        reqIsOrderPointsValid(myPoint.toString())
    }

    /**
     * doOnNext stores the balance on the io thread before the UI update, so
     * onUseAllPointButtonClicked can use it even if the view is gone.
     */
    override fun reqGetMyPoint() {
        environment.apiManager
                .getService(MemberApi::class.java)
                .getOrderPointsSimple()
                .subscribeOn(Schedulers.io())
                .map { it.point }
                .doOnNext { integer -> myPoint = integer }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ availablePoint ->
                    view.showUsablePoint(availablePoint)
                }, { e ->
                    Timber.e(e, "reqGetMyPoint: ")
                    myPoint = 0
                    view.showUsablePoint(0)
                })
    }

    override fun reqIsOrderPointsValid(consumedPoint: String) {
        // An empty input sends nothing and keeps the current point amount.
        if (consumedPoint.length > 0) {
            val queryBuilder = StringBuilder()
                    .append("members/order_points/valid").append("?")
                    .append("discount_price=").append(withDiscountCouponPrice).append("&")

            // The option ids come from optionIdsBody, one per unit of every selected option,
            // together with the current coupon discount.
            for (optionId in optionIdsBody.ids) {
                queryBuilder.append("option_ids[]=").append(optionId).append("&")
            }

            // Commas are removed and the value parsed; "1,500" is sent as 1500, while unparsable
            // input such as "abc " is sent trimmed as "abc".
            queryBuilder.append("consumed_point=").append(consumedPoint.replace(",", "").toLongOrNull() ?: consumedPoint.trim())

            environment.apiManager
                    .getService(MemberApi::class.java)
                    .getOrderPointsValid(queryBuilder.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe({ orderPointsValid ->
                        withDiscountPoint = orderPointsValid.consumedPoint
                        if (orderPointsValid.message?.isNotEmpty() == true) {
                            view.showMessage(orderPointsValid.message)
                        }
                        view.showPoint(NumberFormatter.formatCompact(orderPointsValid.consumedPoint))
                        setPriceView()
                        reqGetEarningPoint(withDiscountCouponPrice + withDiscountPoint)
                        MemoryCache.put("use_order_point_value", orderPointsValid.consumedPoint)

                    }, Timber::d)
        }
    }

    /**
     * Copies the typed values into the shared form object; address fields are written only when an
     * address object already exists, because no Address is created here.
     */
    override fun setTypedAddressInfo(name: String, phone: String, zipCode: String, addressMain: String, addressDetail: String, addressNickname: String, shippingMessage: String) {
        currentShippingInfo.apply {
            this.name = name
            phoneNumber = phone
            address?.main = addressMain
            address?.zipCode = zipCode
            address?.detail = addressDetail
            infoAlias = addressNickname
            message = shippingMessage
        }
    }
}
