/*
 * Builds the rows of the today tab as reactive streams and handles taps on their products, headers
 * and pins. Curation entries parsed from a remote-config JSON string each become a stream that
 * refetches its products or banners whenever one of its trigger processors or event buses fires.
 * The latest result of every row is combined into one list and pushed to `updateData`, while a
 * separate stream fills `updateBannerData` with bottom banners. The view asks for data through the
 * `refresh*` methods and reads results from the two behavior processors. Pin and unpin requests
 * update `PinIdCache` and then publish on `LongBus`, which both refetches the pin row and tells
 * the view.
 */
package com.norlanor.norvovia.view_today.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.BannerPosition
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.EventBannerApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.ClearBus
import com.norlanor.norvovia.events.GenderBus
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.PingBus
import com.norlanor.norvovia.events.SelectionBus
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.RecommendProductsWithMetaResponse
import com.norlanor.norvovia.models.TodayConfig
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PinDeleteRequestBody
import com.norlanor.norvovia.models.responses.EventBannerSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.models.responses.SpecialPriceProductsWithMetaResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_today.contract.TodayTabContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TodayTabPresenter(
    view: TodayTabContract.View,
    environment: Environment
) : TodayTabContract.Presenter(view, environment) {
    /**
     * Read once when the presenter is built, so later remote-config values do not reach an
     * existing instance.
     */
    private val todayConfig: String =
        environment.remoteConfig.getString(environment.applicationContext.getString(R.string.key_today_curations_android))

    /**
     * Wired into every row stream, so one emission refetches all rows, including the top-banner
     * row; the emitted value itself is never read.
     */
    internal val refreshAll: PublishProcessor<Any> = PublishProcessor.create<Any>()
    /**
     * Triggers only the special-price row, besides the buses listed in that row's merge.
     */
    internal val refreshSpecial: PublishProcessor<Any> = PublishProcessor.create<Any>()
    /**
     * Triggers only the new-products row, besides the buses listed in that row's merge.
     */
    internal val refreshNew: PublishProcessor<Any> = PublishProcessor.create<Any>()
    /**
     * Triggers both the top-banner row and the bottom-banner stream, so one emission sends two
     * banner requests.
     */
    internal val refreshBanner: PublishProcessor<Any> = PublishProcessor.create<Any>()

    /**
     * A BehaviorProcessor keeps the last combined list, so a view that subscribes after a refresh
     * still gets the current rows at once.
     */
    private val updateData: BehaviorProcessor<List<TodayRowData>> = BehaviorProcessor.create<List<TodayRowData>>()
    /**
     * Holds the last bottom-banner list; it is only replaced when a response carries a payload.
     */
    private val updateBannerData: BehaviorProcessor<List<EventBanner>> = BehaviorProcessor.create<List<EventBanner>>()

    /**
     * Rows follow the `index` of visible entries only: for configs new(index 2), banner(index 0,
     * hidden) and pin(index 1) the tab gets the pin row, then the new row.
     */
    init {
        // One row stream per visible curation from the remote config, combined into the list of rows
        Gson()
            .fromJson<List<TodayConfig>>(todayConfig, object : TypeToken<List<TodayConfig>>() {}.type)
            .run { Flowable.just(this ?: ArrayList()) }
            .map { configs -> configs.filter { it.visible }.sortedBy { it.index } }
            .map { configs ->
                val rows = ArrayList<Flowable<TodayRowData>>()
                // The chain starts from `Flowable.just`, so this mapping and the combineLatest
                // below run once per presenter.
                Timber.d("configs? ${configs}")

                // A type with no branch below adds no stream, so its entry is dropped from the
                // tab; each branch closes over its own `config`, keeping that row's type and
                // title.
                configs.forEach { config ->
                    when (config.type) {
                        "today:new" -> rows.add(Flowable.merge(
                            listOf(
                                refreshAll,
                                refreshNew,
                                SelectionBus.toObservable(),
                                GenderBus.toObservable()
                            )
                        )
                            .switchMap {
                                // Each trigger calls the request method again, so the stored
                                // gender is read per request, and `switchMap` drops a response
                                // still pending from an earlier trigger. An error becomes an empty
                                // response, so the row shows no products instead of the error
                                // ending this row and, through combineLatest, the whole list.
                                reqNewProducts().onErrorReturn {
                                    Timber.e(it, "reqNewProducts: ")
                                    JSendResponse("", ProductsWithMetaResponse(), "")
                                }
                            }
                            .doOnNext { Timber.d("\uc624\ub298\uc758 \uc2e0\uc0c1") }
                            .map { TodayRowData(config.type, config.title, it.data?.products ?: emptyList()) }
                        )
                        "today:recommend" -> rows.add(Flowable.merge(
                            listOf(
                                refreshAll,
                                GenderBus.toObservable(),
                                TickBus.toObservable()
                            )
                        )
                            .switchMap {
                                // Besides refreshAll and gender, this row refetches on `TickBus`,
                                // which product taps on the new, pin, fast and rank rows publish.
                                reqRecommendProducts().onErrorReturn {
                                    Timber.e(it, "reqRecommendProducts: ")
                                    JSendResponse("", RecommendProductsWithMetaResponse(), "")
                                }
                            }
                            .doOnNext { Timber.d("\uc0c1\ud488 \ucd94\ucc9c") }
                            .map {
                                // A null or empty config title gives a null header; otherwise the
                                // format resource receives the member's email domain, or the guest
                                // string when no member is present, followed by the config title.
                                val title = if (config.title.isNullOrEmpty()) {
                                    null
                                } else {
                                    String.format(
                                        environment.applicationContext.getString(R.string.format_header_today_recommend),
                                        if (environment.currentMember.hasMember()) {
                                            environment.currentMember.emailDomain
                                        } else {
                                            environment.applicationContext.getString(R.string.guest)
                                        },
                                        config.title)

                                }
                                // Unlike the other product rows, this one uses the built header
                                // rather than the raw config title.
                                TodayRowData(
                                    config.type,
                                    title,
                                    it.data?.products ?: emptyList()
                                )
                            }
                        )
                        "today:special" -> rows.add(Flowable.merge(
                            listOf(
                                refreshAll,
                                refreshSpecial,
                                ClearBus.toObservable(),
                                SelectionBus.toObservable(),
                                GenderBus.toObservable()
                            )
                        )
                            .switchMap {
                                // This row also refetches on `ClearBus`, which no other row
                                // listens to.
                                reqSpecialProducts().onErrorReturn {
                                    Timber.e(it, "reqSaleProducts: ")
                                    JSendResponse("", SpecialPriceProductsWithMetaResponse(), "")
                                }
                            }
                            .doOnNext { Timber.d("\uc624\ub298\ub9cc \ud2b9\uac00") }
                            .map {
                                // A response without data or meta gives a null visible-time range
                                // and a total count of 0.
                                val meta = it.data?.meta
                                // The meta's bounds become a (gte, lte) pair, in that order.
                                val visibleTimeRange = meta?.run { visibleTimeGte to visibleTimeLte }
                                TodayRowData(
                                    config.type,
                                    config.title,
                                    products = it.data?.products ?: emptyList(),
                                    visibleTimeRange = visibleTimeRange,
                                    totalCount = meta?.totalCount ?: 0
                                )
                            }
                        )
                        "today:banner" -> rows.add(
                            Flowable.merge(
                                listOf(refreshAll, refreshBanner, GenderBus.toObservable())
                            )
                                .switchMap {
                                    // The top-banner row requests the `TODAY_TOP` position; the
                                    // bottom position is fetched separately below.
                                    reqBanners(BannerPosition.TODAY_TOP).onErrorReturn {
                                        Timber.e(it, "reqBanners: ")
                                        JSendResponse("", EventBannerSuccessResponse(), "")
                                    }
                                }
                                .doOnNext { Timber.d("\uae30\ud68d\uc804 \ubc30\ub108") }
                                .map { TodayRowData(config.type, banners = it.data?.payload ?: emptyList()) }
                        )
                        "today:fast" -> rows.add(Flowable.merge(
                            listOf(
                                refreshAll,
                                SelectionBus.toObservable(),
                                GenderBus.toObservable()
                            )
                        )
                            .switchMap {
                                // Refetched on refreshAll, selection and gender changes only; no
                                // dedicated refresh method exists for this row.
                                reqFastShippingProducts().onErrorReturn {
                                    Timber.e(it, "reqFastShippingProducts: ")
                                    JSendResponse("", ProductsWithMetaResponse(), "")
                                }
                            }
                            .doOnNext { Timber.d("\uae09\ud558\ub2e4\uba74? \ube60\ub978\ubc30\uc1a1!") }
                            .map { TodayRowData(config.type, config.title, it.data?.products ?: emptyList()) }
                        )
                        "today:rank" -> rows.add(Flowable.merge(
                            listOf(
                                refreshAll,
                                SelectionBus.toObservable(),
                                GenderBus.toObservable()
                            )
                        )
                            .switchMap {
                                // Same triggers as the fast-shipping row, so both refetch
                                // together.
                                reqProductsRanking().onErrorReturn {
                                    Timber.e(it, "reqProductsRanking: ")
                                    JSendResponse("", ProductsWithMetaResponse(), "")
                                }
                            }
                            .doOnNext { Timber.d("\uc9c0\uae08 \uc81c\uc77c \uc798 \ub098\uac00\uc694") }
                            .map { TodayRowData(config.type, config.title, it.data?.products ?: emptyList()) }
                        )
                        "today:pin" -> rows.add(Flowable.merge(listOf(refreshAll, LongBus.toObservable(), GenderBus.toObservable()))
                            .switchMap {
                                // `LongBus` fires after every pin and unpin, so this row refetches
                                // after each change; its request also adds the returned ids to
                                // `PinIdCache`.
                                reqPinProducts().onErrorReturn {
                                    Timber.e(it, "reqPinProducts: ")
                                    JSendResponse("", ProductsWithMetaResponse(), "")
                                }
                            }
                            .map { TodayRowData(config.type, config.title, it.data?.products ?: emptyList()) }
                        )
                        else -> Unit
                    }
                }

                // Rows are in config order, and that order carries through to the combined list.
                return@map rows
            }
            .switchMap { rowStreams ->
                Flowable.combineLatest(rowStreams) {
                    // combineLatest passes the latest values as an untyped array, so each entry is
                    // kept only when it is a `TodayRowData`, the type every row stream maps to.
                    it.mapNotNull { result -> if (result is TodayRowData) result else null }.toList()
                }
            }
            .compose(bindToLifecycle())
            .subscribe({ updateData.onNext(it) }, { Timber.d(it) })

        // A failed bottom-banner request emits nothing and keeps this subscription, so later
        // `refreshBanner` calls still reach it. A response with a null payload pushes
        // nothing, so the last banner list stays.
        refreshBanner
            .switchMap {
                // Same request as the top-banner row but for the bottom position, triggered only
                // by `refreshBanner`.
                reqBanners(BannerPosition.TODAY_BOTTOM)
                    .doOnError { Timber.e(it, "reqBanners: ") }
                    .onErrorResumeNext(Flowable.empty<JSendResponse<EventBannerSuccessResponse>>())
            }
            .compose(bindToLifecycle())
            .subscribe({
                // Only a non-null payload replaces the stored list, so an empty list does reach
                // the view but a missing payload does not.
                it.data?.payload?.apply { updateBannerData.onNext(this) }
            }, { Timber.d(it) })
    }

    /**
     * Adds the pin on the server, and after success, on the IO thread, puts the id into
     * `PinIdCache` before publishing it on `LongBus`. Listeners of `LongBus` (the pin row and
     * `view.pinProduct` in onViewCreated) therefore see the cache already updated. An API error
     * skips both steps and is only logged.
     */
    private fun pinProduct(productId: Long): Disposable =
        environment.apiManager.getService(UserApi::class.java)
            .addUserPin(PinBody(productId))
            .subscribeOn(Schedulers.io())
            .doOnNext { PinIdCache.addPinId(productId) }
            .doOnNext { LongBus.publish(productId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread after the cache and bus updates above.
                view.updateReviewPrompt()
            }, { Timber.d(it) })

    /**
     * The analytics click point is recorded only when no member is present.
     */
    override fun onSubscriptionClicked() {
        if (environment.currentMember.hasMember()) {
            view.hideProgress()
        } else {
            environment.analyticsManager
                .setFirebaseClickPoint(
                    AnalyticsEvent.POINT_VALUE_TODAY,
                    ScreenLabel.TODAY_SPECIAL_PRICE_SUBSCRIBE
                )
            view.showError()
        }
    }
    /**
     * The hot, new, recommend, fast and rank types open the product list with the same type
     * string; a type not listed here does nothing.
     */
    override fun onTodayHeaderClicked(type: String) {
        Timber.d("onTodayHeaderClicked: $type")
        when (type) {
            "today:hot" -> view.navigateToProductList("today:hot")
            "today:new" -> view.navigateToProductList("today:new")
            "today:pin" -> view.showEmpty()
            "today:special" -> view.finishRefresh()
            "today:recommend" -> view.navigateToProductList("today:recommend")
            "today:fast" -> view.navigateToProductList("today:fast")
            "today:rank" -> view.navigateToProductList("today:rank")
        }
    }

    /**
     * Each listed row records a product-detail event, a cart point and an entrance point, all
     * under that row's own point value.
     */
    override fun onTodayProductClicked(type: String, product: Product) {
        Timber.d("onTodayProductClicked: $type, ${product.name}")
        when (type) {
            "today:new" -> {
                environment.analyticsManager
                    .run {
                        sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_NEW.value, product.id)
                        cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_NEW.value)
                        setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_NEW.value)
                    }
                // Publishing `TickBus` makes the recommend row refetch; taps on the recommend and
                // special rows do not publish it.
                TickBus.publish()
            }
            "today:pin" -> {
                environment.analyticsManager
                    .run {
                        sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_PIN.value, product.id)
                        cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_PIN.value)
                        setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_PIN.value)
                    }
                TickBus.publish()
            }
            "today:recommend" -> environment.analyticsManager
                .run {
                    sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_RECOMMEND.value, product.id)
                    cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_RECOMMEND.value)
                    setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_RECOMMEND.value)
                }
            "today:special" -> environment.analyticsManager
                .run {
                    sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_SPECIAL.value, product.id)
                    cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_SPECIAL.value)
                    setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_SPECIAL.value)
                }
            "today:fast" -> {
                environment.analyticsManager
                    .run {
                        sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_FAST.value, product.id)
                        cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_FAST.value)
                        setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_FAST.value)
                    }
                TickBus.publish()
            }
            "today:rank" -> {
                environment.analyticsManager
                    .run {
                        sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_RANK.value, product.id)
                        cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_RANK.value)
                        setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_RANK.value)
                    }
                TickBus.publish()
            }
        }

        if (with(ProductPricing) { product.status.isSaleOrSoldOut() }) {
            view.unpinProduct(product.id)
        } else {
            view.showMessage(R.string.pay_error_message_buy)
        }
    }

    /**
     * A pinned product is unpinned with no analytics event. An unpinned one first gets a pin event
     * for its row and then the pin request; a type not listed still pins, just without the event.
     */
    override fun onTodayProductPinClicked(type: String, isPinned: Boolean, product: Product) {
        Timber.d("onTodayProductPinClicked: $type, $isPinned, ${product.name}")
        if(isPinned) {
            unpinProduct(product.id)
        } else if(!isPinned) {
            when (type) {
                "today:new" -> environment.analyticsManager
                    .sendPinEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_NEW.value, product)
                "today:pin" -> environment.analyticsManager
                    .sendPinEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_PIN.value, product)
                "today:recommend" -> environment.analyticsManager
                    .sendPinEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_RECOMMEND.value, product)
                "today:special" -> environment.analyticsManager
                    .sendPinEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_SPECIAL.value, product)
                "today:fast" -> environment.analyticsManager
                    .sendPinEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_FAST.value, product)
                "today:rank" -> environment.analyticsManager
                    .sendPinEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_RANK.value, product)
            }
            pinProduct(product.id)
        }
    }
    /**
     * Uses the same type-to-action mapping as `onTodayHeaderClicked`, so a change to one would
     * also have to be made in the other to keep header and view-all taps consistent.
     */
    override fun onTodayViewAllClicked(type: String) {
        Timber.d("onTodayViewAllClicked: $type")
        when (type) {
            "today:hot" -> view.navigateToProductList("today:hot")
            "today:new" -> view.navigateToProductList("today:new")
            "today:pin" -> view.showEmpty()
            "today:special" -> view.finishRefresh()
            "today:recommend" -> view.navigateToProductList("today:recommend")
            "today:fast" -> view.navigateToProductList("today:fast")
            "today:rank" -> view.navigateToProductList("today:rank")
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Each emission of the member stream refetches the subscription topics for the stored
        // gender. `switchMap` drops a request still running from the previous member.
        environment.currentMember
            .flowable()
            .switchMap {
               environment.apiManager.getService(MemberApi::class.java)
                    .getSpecialPriceNotificationTopics(environment.preferencesManager.gender)
                    .lift(environment.apiManager.createResponseTransformer())
                    .subscribeOn(Schedulers.io())
            }
            .doOnNext {
                // Stores the subscribed flag, false when the response has no payload, on the IO
                // thread before the result moves to the main thread.
                environment.preferencesManager.putBoolean(
                    "is_special_price_subscribed",
                    it.data?.payload?.isSubscribed ?: false
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                // Any error in the request ends this member subscription after logging, so later
                // member emissions are not handled.
                view.showProgress()
            }, {
                Timber.d(it)
            })

        // Forwards each `PingBus` event to the view on the main thread.
        PingBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.hideEmpty()
            }, { Timber.d(it) })
        // Every pin and unpin publishes its product id here, and the view receives it on the main
        // thread.
        LongBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.pinProduct(it)
            }, { Timber.d(it) })
    }

    /**
     * Fetches the first page of up to 99 banners for the given position and stored gender, passes
     * the response through the API manager's transformer and subscribes on the IO scheduler.
     */
    internal fun reqBanners(position: BannerPosition): Flowable<JSendResponse<EventBannerSuccessResponse>> =
        environment.apiManager.getService(EventBannerApi::class.java)
            .getEventBanners(
                genderId = environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 99,
                position = position.value
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())

    /**
     * First page of 6 products limited by the delivery filter's value for the stored gender.
     */
    internal fun reqFastShippingProducts(): Flowable<JSendResponse<ProductsWithMetaResponse>> =
        environment.apiManager.getService(ProductApi::class.java)
            .search(
                genderId = environment.preferencesManager.gender,
                pageSize = 6,
                pageNumber = 1,
                shipping = DeliveryFilter.INCLUDE_DELIVERY_GOOD.originalValue
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())

    /**
     * First page of 12 new products for the stored gender.
     */
    internal fun reqNewProducts(): Flowable<JSendResponse<ProductsWithMetaResponse>> =
        environment.apiManager.getService(ProductApi::class.java)
            .todayNew(
                genderId = environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 12
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
    /**
     * First page of 10 pinned products for the stored gender.
     */
    private fun reqPinProducts(): Flowable<JSendResponse<ProductsWithMetaResponse>> =
        environment.apiManager.getService(ProductApi::class.java)
            .getTodayPinProducts(
                genderId = environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 10
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Each fetched product's id is added to `PinIdCache`; a response without products
                // leaves the cache unchanged.
                it.data?.products?.let { products -> PinIdCache.addPinIds(products.map { product -> product.id }) }
            }

    /**
     * First page of 6 products sorted by the rising order label for the stored gender.
     */
    internal fun reqProductsRanking(): Flowable<JSendResponse<ProductsWithMetaResponse>> =
        environment.apiManager.getService(ProductApi::class.java)
            .getTodayRisingProductsSorted(
                genderId = environment.preferencesManager.gender,
                pageSize = 6,
                order = SortType.RISING.label,
                pageNumber = 1
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())

    /**
     * Sends only the gender; paging is left to the endpoint.
     */
    internal fun reqRecommendProducts(): Flowable<JSendResponse<RecommendProductsWithMetaResponse>> =
        environment.apiManager.getService(UserableApi::class.java)
            .getRecommendRankingProducts(
                genderId = environment.preferencesManager.gender
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())

    /**
     * First page of 4 special-price products; the response meta also carries the visible-time
     * range and total count used by the row.
     */
    internal fun reqSpecialProducts(): Flowable<JSendResponse<SpecialPriceProductsWithMetaResponse>> =
        environment.apiManager.getService(ProductApi::class.java)
            .getTodaySpecialPriceProducts(
                genderId = environment.preferencesManager.gender,
                pageSize = 4,
                pageNumber = 1
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())

    /**
     * Deletes the pin on the server, then on the IO thread removes the id from `PinIdCache` before
     * publishing it on `LongBus`, in the same order as `pinProduct`.
     */
    private fun unpinProduct(productId: Long): Disposable =
        environment.apiManager.getService(UserableApi::class.java)
            .deleteUserablePins(PinDeleteRequestBody(productIds = listOf(productId)))
            .subscribeOn(Schedulers.io())
            .doOnNext { PinIdCache.removePinId(productId) }
            .doOnNext { LongBus.publish(productId) }
            .map { R.string.store_product_pin_cancel }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Shows the pin-cancel string resource that the response was mapped to; an API
                // error only logs and shows nothing.
                view.showMessage(it)
            }, { Timber.d(it) })

    /**
     * Emits 0 into the processor of the same name; every row stream treats any emission as a
     * trigger.
     */
    override fun refreshAll() {
        refreshAll.onNext(0)
    }

    /**
     * Reaches both the top-banner row and the bottom-banner stream.
     */
    override fun refreshBanner() {
        refreshBanner.onNext(0)
    }

    /**
     * Refetches only the new-products row.
     */
    override fun refreshNew() {
        refreshNew.onNext(0)
    }

    /**
     * Refetches only the special-price row.
     */
    override fun refreshSpecial() {
        refreshSpecial.onNext(0)
    }

    /**
     * Returns the processor itself, so a subscriber receives the latest bottom-banner list
     * followed by every later one.
     */
    override fun updateBannerData(): BehaviorProcessor<List<EventBanner>> = updateBannerData

    /**
     * Returns the processor itself, so a subscriber receives the latest combined row list followed
     * by every later one.
     */
    override fun updateData(): BehaviorProcessor<List<TodayRowData>> = updateData
}
