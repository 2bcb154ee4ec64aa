/*
 * Runs a product detail screen: it reads a product id from the launch intent, loads the product
 * and its review summaries in parallel, then loads similar products, and hands the results to the
 * view. The presenter shares three pieces of mutable state, partnerProduct, productId and
 * productType, with its click handlers and bus subscriptions, and most handlers do nothing until
 * partnerProduct is set. intent() must run before loadProductData can fetch anything. A
 * ProductTypeIdBus event later replaces productId and productType and reloads the screen. Pin and
 * favorite toggles call the API, update an in-memory id cache and publish the id on an event bus
 * before the view changes.
 */
package com.norlanor.norvovia.view_product.presenter

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.norlanor.norvovia.third
import com.norlanor.norvovia.api.CouponApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.SaleStatus
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.events.CountBus
import com.norlanor.norvovia.events.ModelBodySubject
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.ProductTypeIdBus
import com.norlanor.norvovia.events.SizeSubject
import com.norlanor.norvovia.events.TimestampBus
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.SelectedIdCache
import com.norlanor.norvovia.models.CremaProductReviewsSummary
import com.norlanor.norvovia.models.OrderProductReviewsSummariesData
import com.norlanor.norvovia.models.OrderProductReviewsSummary
import com.norlanor.norvovia.models.OrderProductReviewsSummaryData
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PinDeleteRequestBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductDetailsContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class ProductDetailsPresenter(view: ProductDetailsContract.View, environment: Environment) : ProductDetailsContract.Presenter(view, environment) {
    /**
     * Stays null until the first successful load; it is replaced on each reload.
     */
    private var partnerProduct: PartnerProduct? = null
    /**
     * Zero means no product: intent() and the ProductTypeIdBus handler close the screen on it, and
     * loadProductData skips any value at or below zero.
     */
    private var productId: Long = 0
    /**
     * Lazy, so the preference is read once, on the first successful pin, and then reused for the
     * presenter's lifetime.
     */
    private val entrancePoint by lazy { environment.preferencesManager.getString("firebase_analytics_entrance_point") }
    private var productType: NorvoviaConfigManager.LayoutType = NorvoviaConfigManager.LayoutType.DEFAULT

    override fun getProduct(): PartnerProduct? {
        return partnerProduct
    }

    override fun getProductType(): NorvoviaConfigManager.LayoutType {
        return productType
    }


    /**
     * Only members trigger a request; for anyone else nothing is fetched and the view is left as
     * it is. One cart per page is enough, because only meta.totalCount is used. It is capped by
     * getProcessedBasketCount and sent as text, so a total of 150 reaches the view as "99".
     */
    override fun importBasketData() {
        if (environment.currentMember.hasMember()) {
            environment.apiManager.getService(MemberApi::class.java)
                .getCartsWithMeta(1, 1)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .map { getProcessedBasketCount(it.data?.meta?.totalCount ?: 0).toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { view.setShareVisible(true) }
                .compose(bindToLifecycle())
                .subscribe({ view.showReviewCount(it) }) {
                    Timber.e(it, "importBasketData: ")
                    // On failure the view is given "0" rather than keeping a stale number.
                    view.showReviewCount(0.toString())
                }
        }
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        productId = intent.getLongExtra("product_id", 0)
        // The layout type is worked out from the id before the zero check, so
        // setNorvoviaBasicOptions runs even for an id of 0.
        productType = NorvoviaConfigManager.typeOfProduct(productId)
        setNorvoviaBasicOptions()
        if (productId == 0L) {
            view.finish()
            return
        }

        // Only non-DEFAULT types get the type selection, and refreshBasket is called only while
        // the guide flag in preferences is still false.
        if (productType != NorvoviaConfigManager.LayoutType.DEFAULT) {
            val isShown = environment.preferencesManager.getBooleanWithDefault("norvovia_basic_guide_seen", false)
            if (!isShown) {
                view.refreshBasket()
            }
            view.showProductTypeSelection(productType)
        }
        loadProductData()
        // The pin button starts from the local PinIdCache, not from the server, so it reflects
        // pins made earlier in this session.
        val isPin = PinIdCache.containsPinId(productId)
        view.setPinButtonState(isPin, true)
    }

    override fun loadProductData() {
        if (productId <= 0L) {
            return
        }
        // doAfterTerminate hides the loader on both success and error, because it runs once the
        // stream ends either way.
        view.showLoading(true)

        Flowable
            .zip(
                getPartnerProductsInfo(productId),
                getReviewsSummaries(productId).map { it.data?.reviewsSummaries ?: listOf() },
                BiFunction<PartnerProduct, List<OrderProductReviewsSummaryData>, Pair<PartnerProduct, OrderProductReviewsSummaryData>> { product, summaries ->
                    partnerProduct = product
                    // The zip combiner runs only once both the product and its review summaries
                    // have arrived. It stores the product first, so later handlers can read
                    // partnerProduct.
                    // A product the server has no summary for yet gets an empty one: no reviews.
                    val summary = summaries.firstOrNull() ?: OrderProductReviewsSummaryData(
                        OrderProductReviewsSummary(0, 0.0, null, null, null), CremaProductReviewsSummary(0, 0.0))
                    // The points request starts as a side effect inside the combiner, so it runs
                    // once per load and in parallel with the similar-products call. Members get
                    // points by level, others get a point range.
                    if (environment.currentMember.hasMember())
                        productsOrderPointsByLevel(productId)
                    else
                        productsOrderPointsRange(productId)
                    Pair(product, summary)
                }
            )
            .doOnNext {
                // Discount coupons are requested only when the product's status label maps to
                // SALE. For any other status the coupon area is left untouched.
                if (SaleStatus.fromLabel(it.first.status) == SaleStatus.SALE) {
                    reqGetDiscountCoupons(productId)
                }
            }
            .flatMap { p ->
                getSimilarProducts(p.first.id, p.first.genderId ?: "").map { s -> Triple(p.first, s, p.second) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.showLoading(false) }
            .compose(bindToLifecycle())
            .subscribe({
                // The triple carries the product, the similar products from the flatMap and the
                // summary from the zip, in that order.
                val (product, recommendedProducts, summary) = it
                // The basic-product ids are read for the current productId when the result arrives.
                // They are not captured when the request starts.
                view.showOptionDialog(productType, product, NorvoviaConfigManager.isKnownProduct(productId))
                view.showReviewsSummary(summary)
                view.showProductDetails(product, recommendedProducts, summary)

            }) {
                // Any failure in the product, summary or similar-products request ends up here,
                // and the view shows the API manager's message for it.
                Timber.e(it, "loadProductData: ")
                view.showErrorMessage(environment.apiManager.getErrorMessage(it))
            }
    }

    /**
     * Two analytics calls are made before the view acts: one logs the cart view and one records
     * the click point.
     */
    override fun onBasketButtonClicked() {
        environment.analyticsManager.sendViewCart(AnalyticsEvent.POINT_VALUE_PRODUCT_DETAIL)
        environment.analyticsManager.setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_AT_ITEM_DETAIL, ScreenLabel.PRODUCT_GO_BASKET)
        view.clearBasketData()
    }

    /**
     * Only LAYERED and SLEEVE restore saved options. Any other type leaves NorvoviaConfigManager
     * unchanged.
     */
    private fun setNorvoviaBasicOptions() {
        when (productType) {
            NorvoviaConfigManager.LayoutType.LAYERED -> {
                val option = environment.preferencesManager.getString("norvovia_basic_layered_size")
                // An empty saved size falls back to a value taken from
                // NorvoviaConfigManager.getSizes for LAYERED. Because of the safe call, that value
                // is null if getSizes returns null.
                NorvoviaConfigManager.setColorName(if (option.isEmpty()) NorvoviaConfigManager.getSizes(NorvoviaConfigManager.LayoutType.LAYERED)?.third() else option)
                val modelBody = environment.preferencesManager.getString("norvovia_basic_model_body")
                // Both branches read the same model-body key, so the model choice is shared
                // between LAYERED and SLEEVE.
                NorvoviaConfigManager.setModelName(modelBody.ifEmpty { NorvoviaConfigManager.getModelBody().third() })
            }
            NorvoviaConfigManager.LayoutType.SLEEVE -> {
                val option = environment.preferencesManager.getString("norvovia_basic_sleeves_size")
                NorvoviaConfigManager.setColorName(if (option.isEmpty()) NorvoviaConfigManager.getSizes(NorvoviaConfigManager.LayoutType.SLEEVE)?.third() else option)
                val modelBody = environment.preferencesManager.getString("norvovia_basic_model_body")
                NorvoviaConfigManager.setModelName(modelBody.ifEmpty { NorvoviaConfigManager.getModelBody().third() })
            }
            else -> {
                //nothing
            }
        }
    }

    /**
     * A basket change fetches the count again, and for non-members that does nothing.
     */
    override fun onBasketChanged() {
        importBasketData()
    }

    /**
     * The favorite toggles on the product's store, not on the product. Membership in
     * SelectedIdCache decides whether to add or remove it, and nothing happens before the product
     * or its store is loaded.
     */
    override fun onFavoriteClicked() {
        val partnerProduct = partnerProduct ?: return
        val store = partnerProduct.store ?: return
        val id = store.id
        if (SelectedIdCache.contains(id)) {
            disfavor(id)
        } else {
            setFavorite(id)
        }
    }

    override fun onFitChangeClicked() {
        environment.analyticsManager.sendBasicFitChangeStart(productId)
        view.showProductTypeSelection(productType)
    }

    /**
     * The product id comes from the loaded product, not from productId, so the click does nothing
     * until a load has succeeded.
     */
    override fun onIssuableCouponClicked() {
        environment.analyticsManager.setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_AT_ITEM_DETAIL, ScreenLabel.PRODUCT_ISSUE_COUPON)
        val partnerProduct = partnerProduct ?: return
        val id = partnerProduct.id
        view.openProductDetail(id)
    }

    override fun onModelChangeClicked() {
        environment.analyticsManager.sendBasicModelChangeStart(productId)
        view.openQuestions(productId)
    }

    /**
     * Every subscription here is bound to the lifecycle, so each one is disposed with the screen
     * and none needs manual cleanup.
     */
    override fun onPostCreate() {
        super.onPostCreate()

        // Each member emission is mapped to false, so any member change hides share.
        // importBasketData makes it visible again only after a member's basket count loads.
        environment.currentMember
            .flowable()
            .map { false }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.setShareVisible(it) }) {
                Timber.e(it)
            }
        // Any OrderNumBus event closes the screen. An error closes it too.
        OrderNumBus
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.finish()
            }) {
                Timber.e(it, "OrderCreatedEvent: ")
                view.finish()
            }

        // Bus errors reset the shown basket count to 0.
        CountBus
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.showBasketCount(it) }) {
                view.showBasketCount(0)
                Timber.e(it, "ProductQuestionCountChangedEvent: ")
            }

        // Each event is a pair: first is the layout type and second is the new product id. The id
        // is stored before the zero check, and when it is 0 the screen closes without the type
        // changing. Unlike intent(), this path shows no type selection and never calls
        // refreshBasket.
        ProductTypeIdBus
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                this.productId = it.second
                if (this.productId == 0L) {
                    view.finish()
                    return@subscribe
                }
                productType = it.first
                setNorvoviaBasicOptions()
                loadProductData()
                val isPin = PinIdCache.containsPinId(productId)
                view.setPinButtonState(isPin, true)
            }) {
                Timber.e(it, "NorvoviaBasicFitApplyEvent: ")
                view.finish()
            }

        // The analytics call and the save happen in doOnNext on the emitting thread, before the
        // switch to the main thread. The view is only redrawn after the new size is stored.
        SizeSubject
            .observeSize()
            .compose(bindToLifecycle())
            .doOnNext {
                environment.analyticsManager.sendBasicSizeChangeClick(productId, it)
                putNorvoviaBasicSizeOptions(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // partnerProduct can still be null here if no load has finished, and it is passed
                // through as it is.
                view.showProductType(productType, partnerProduct)
            }) {
                Timber.e(it, "NorvoviaBasicSizeApplyEvent: ")
            }

        ModelBodySubject
            .observeModelBody()
            .compose(bindToLifecycle())
            .doOnNext {
                // The model choice is logged and applied in memory before the view is redrawn with
                // the current type and product.
                environment.analyticsManager.sendBasicModelChangeApply(productId, it)
                putNorvoviaBasicModelOptions(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showProductType(productType, partnerProduct)
            }) {
                Timber.e(it, "NorvoviaBasicModelApplyEvent: ")
            }
    }

    /**
     * Does nothing until a product has loaded.
     */
    override fun onPurchaseClicked() {
        view.showProductInfo(partnerProduct ?: return)
    }

    override fun onShareButtonClicked() {
        val partnerProduct = partnerProduct ?: return
        // The link is built from the literal "product" and the product id as a decimal string.
        view.openExternalLink("product", partnerProduct.id.toString())
    }

    override fun onStoreClicked() {
        val product = partnerProduct ?: return
        val store = product.store ?: return
        // The store analytics event is sent before the store screen opens, and only when both the
        // product and its store are present.
        environment.analyticsManager.sendStoreClickEvent(store.id, store.name, AnalyticsEvent.POINT_VALUE_PRODUCT_DETAIL.value)
        view.showStore(store)
    }


    /**
     * The new state is the opposite of the cache entry. The button takes that state at once with
     * false, then gets true when the request ends. On failure it goes back to the previous state.
     * The cache and LongBus are updated in doOnNext, on the IO thread, before the view is told of
     * success.
     */
    override fun reqChangePinStatus(context: Context) {
        val partnerProduct = this.partnerProduct ?: return
        val isPin = !PinIdCache.containsPinId(partnerProduct.id)
        view.setPinButtonState(isPin, false)

        if (isPin) {
            environment.apiManager
                .getService(UserApi::class.java)
                .addUserPin(PinBody(partnerProduct.id))
                .subscribeOn(Schedulers.io())
                .doOnNext { PinIdCache.addPinId(partnerProduct.id) }
                .doOnNext { LongBus.publish(partnerProduct.id) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.setPinButtonState(isPin, true)
                    view.setPinStatus(isPin)
                    // Only adding a pin sends analytics. A missing store name or product name
                    // becomes an empty string.
                    environment.analyticsManager.sendPinInDetailEvent(partnerProduct.store?.name
                        ?: "", entrancePoint, partnerProduct.id, partnerProduct.name ?: "", partnerProduct.price)
                }) {
                    Timber.e(it, "reqChangePinStatus: ")
                    view.setPinButtonState(!isPin, true)
                }
        } else {
            // Removing a pin uses a list request body, here with a single id.
            environment.apiManager
                .getService(UserableApi::class.java)
                .deleteUserablePins(PinDeleteRequestBody(
                    productIds = listOf(partnerProduct.id)))
                .subscribeOn(Schedulers.io())
                .doOnNext { PinIdCache.removePinId(partnerProduct.id) }
                .doOnNext { LongBus.publish(partnerProduct.id) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.setPinButtonState(isPin, true)
                    view.setPinStatus(isPin)
                }) {
                    Timber.e(it, "reqChangePinStatus: ")
                    view.setPinButtonState(!isPin, true)
                }
        }
    }

    /**
     * Only the first page of up to 25 coupons is fetched. A null payload becomes an empty list,
     * and a mutable copy is given to the view.
     */
    override fun reqGetDiscountCoupons(productId: Long) {
        environment.apiManager
            .getService(CouponApi::class.java)
            .getDiscountCoupons(productId, 1, 25)
            .lift(environment.apiManager.createResponseTransformer())
            .map { it.data?.payload ?: listOf() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                { view.showCoupons(it.toMutableList()) },
                { e -> Timber.e(e, "reqGetDiscountCoupons: ") }
            )
    }

    /**
     * API for Point
     */
    private fun productsOrderPointsByLevel(productId: Long) {
        // The query string is built by hand and the id interpolated into it, so the request goes
        // to this path as written.
        val queryUrl = "/products/order_points/by_level?product_ids[][product_id]=$productId"
        environment.apiManager
            .getService(ProductApi::class.java)
            .getProductsOrderPointsByLevel(queryUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .subscribe({
                // The basket is visible only when level points load. Any error hides it.
                view.setBasketVisibility(View.VISIBLE)
                view.showMemberLevel(it.level)
                view.showPoint(it.point)
            }, {
                Timber.e(it, "productsOrderPointsByLevel: ")
                view.setBasketVisibility(View.GONE)
            })
    }

    private fun productsOrderPointsRange(productId: Long) {
        // The range query sends an empty option_id next to the product id.
        val queryUrl = "/products/order_points/range?product_ids[][product_id]=$productId&product_ids[][option_id]=&"
        environment.apiManager
            .getService(ProductApi::class.java)
            .getProductsOrderPointsRange(queryUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .subscribe({
                // Non-members always get the basket hidden, and on error the view is left
                // unchanged.
                view.setBasketVisibility(View.GONE)
                view.showPointRange(it.minPoint, it.maxPoint)
            }, {
                Timber.e(it)
            })
    }

    /**
     * The response wrapper is returned whole; loadProductData pulls the summaries list out and
     * uses an empty list when it is null.
     */
    private fun getReviewsSummaries(productId: Long): Flowable<JSendResponse<OrderProductReviewsSummariesData>> {
        return environment.apiManager.getService(ProductApi::class.java)
            .getProductReviewsSummaries(productId)
            .subscribeOn(Schedulers.io())
            .lift(environment.apiManager.createResponseTransformer())
    }

    /**
     * No response transformer is lifted here, unlike the other product calls, so the list goes on
     * as the service gives it.
     */
    private fun getSimilarProducts(productId: Long, genderId: String): Flowable<ArrayList<Product>> {
        return environment.apiManager.getService(ProductApi::class.java)
            .getSimilarProducts(productId, genderId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * A null payload becomes a placeholder product with id 0, so the zip still emits instead of
     * failing.
     */
    private fun getPartnerProductsInfo(productId: Long): Flowable<PartnerProduct> {
        val productsObservable = environment.apiManager.getService(ProductApi::class.java)
            .getPartnerProduct(productId)
            .subscribeOn(Schedulers.io())
            .lift(environment.apiManager.createResponseTransformer())
            .map {
                val data = it.data
                data?.payload ?: PartnerProduct(id = 0)
            }
        return productsObservable
    }

    /**
     * Put NorvoviaBasic options
     */
    private fun putNorvoviaBasicSizeOptions(option: String) {
        // The size is saved under a key for each layout type, and setNorvoviaBasicOptions reads it
        // back from that key. For other types nothing is saved, but the in-memory name is still
        // updated.
        when (productType) {
            NorvoviaConfigManager.LayoutType.LAYERED -> {
                environment.preferencesManager.putString("norvovia_basic_layered_size", option)
            }

            NorvoviaConfigManager.LayoutType.SLEEVE -> {
                environment.preferencesManager.putString("norvovia_basic_sleeves_size", option)
            }

            else -> {
            }
        }
        // The in-memory size name is always updated, whatever the layout type.
        NorvoviaConfigManager.setColorName(option)
    }

    /**
     * Only the in-memory model name changes, and no preference is written here.
     */
    private fun putNorvoviaBasicModelOptions(modelBody: String) {
        NorvoviaConfigManager.setModelName(modelBody)
    }

    /**
     * Manage favorite store
     */
    private fun setFavorite(storeId: Long) {
        // The request body is a JSON object with one store_id property. On success the cache is
        // updated and TimestampBus is published on the IO thread before the view marks the store
        // as favorite.
        environment.apiManager
            .getService(UserApi::class.java)
            .updateUser(JsonObject().apply {
                addProperty("store_id", storeId)
            })
            .subscribeOn(Schedulers.io())
            .doOnNext { SelectedIdCache.add(storeId) }
            .doOnNext { TimestampBus.publish(storeId) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.setFavoriteSelected(true)
            }) {
                Timber.e(it, "setFavorite: ")
                view.showToast(environment.apiManager.getErrorMessage(it))
            }
    }

    /**
     * This mirrors setFavorite: the store is removed from SelectedIdCache and its id published
     * before the view clears the favorite mark. Errors show a toast.
     */
    private fun disfavor(storeId: Long) {
        environment.apiManager
            .getService(UserApi::class.java)
            .deleteUserStore(storeId)
            .subscribeOn(Schedulers.io())
            .doOnNext { SelectedIdCache.remove(storeId) }
            .doOnNext { TimestampBus.publish(storeId) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.setFavoriteSelected(false)
            }) {
                Timber.e(it, "disfavor: ")
                view.showToast(environment.apiManager.getErrorMessage(it))
            }

    }

    /**
     * Caps the count for display: 150 gives 99 and 42 stays 42. Values of 99 or less, including
     * negatives, pass through unchanged.
     */
    private fun getProcessedBasketCount(count: Int): Int {
        return when {
            count > 99 -> 99
            else -> count
        }
    }

}
