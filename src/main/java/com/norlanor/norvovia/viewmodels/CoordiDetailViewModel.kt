/*
 * Backs a coordination detail screen: on creation it reads the coordi id and tracking context from
 * the saved state, loads the detail, and fans out into product groups, similar-product rows, a
 * store-popular carousel and a with-view carousel, each published through LiveData or
 * ProductListAdapter holders. The load order matters: renderProducts fixes totalPrice and the
 * group indices before loadWithViewCoordi reads the total and addSimilarProducts replaces groups
 * by index. The store id is also written into the shared query map before the store-popular
 * request. Public methods handle liking, the basket count and navigation, post intents through
 * postResult and send analytics events to several trackers. Every Rx subscription is added to
 * compositeDisposable.
 */
package com.norlanor.norvovia.viewmodels

import tracking.AmplitudeEventMapper
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import oe.OnViewCreated as OnCreated
import oe.OnCreatedToResumed
import basket.GetBasketCountUseCase
import com.google.common.collect.ImmutableMap
import com.norvovia.model.entity.CoordiDetailEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.CoordiListQueryMap
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.base.ActivityIntents.ActivityIntentBuilder
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import com.norlanor.norvovia.ui.coordi_search.CoordinationSearchActivity
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.view_store.StoreDetailActivity
import core.AccountManager
import formatter.PriceFormatter as PriceUtil
import com.norlanor.norvovia.R
import ye.ResourceManager
import formatter.PriceFormatter
import io.reactivex.rxkotlin.addTo
import item.CoordiProductGroup
import item.CoordiProductItem
import item.CoordiType7Item
import item.SimilarProductItem
import uimodel.UiModel
import java.io.Serializable
import com.norlanor.norvovia.base.ActivityIntents
import pe.ActionEvent
import pe.ProductListAdapter
import usecase.GetSimilarProductListUseCase
import ef.SchedulerProvider as RxSchedulers
import re.CategoryTabType
import timber.log.Timber
import tracking.AirBridgeManager
import ff.ChannelTalkManager
import tracking.UserContextV2Manager
import analytics.TrackingParams
import usecase.GetCoordiDetailPriceTypeUseCase
import usecase.GetCoordiDetailUseCase
import coordination.GetCoordinationListWithMetaUseCase
import usecase.GetWithViewCoordiListUseCase
import usecase.SetCoordiLikeUseCase
import util.ActivityLauncher

class CoordiDetailViewModel(
    private val resourceManager: ResourceManager,
    private val airBridgeManager: AirBridgeManager,
    private val channelTalkManager: ChannelTalkManager,
    private val userContextV2Manager: UserContextV2Manager,
    private val accountManager: AccountManager,
    private val getCoordiDetailUseCase: GetCoordiDetailUseCase,
    private val setCoordiLikeUseCase: SetCoordiLikeUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val getCoordinationListWithMetaUseCase: GetCoordinationListWithMetaUseCase,
    private val getWithViewCoordiListUseCase: GetWithViewCoordiListUseCase,
    private val getCoordiDetailPriceTypeUseCase: GetCoordiDetailPriceTypeUseCase,
    private val getSimilarProductListUseCase: GetSimilarProductListUseCase
) : ActivityViewModel() {
    /**
     * Coordi id from the saved state; when the key is absent the value is 0L, and the lazy caches
     * whatever is read on first access.
     */
    private val coordiIdLazy = lazy { savedStateHandle.get<Long>("com_norlanor_norvovia_intent_coordi_id") ?: 0L }

    /**
     * At most this many products become groups in renderProducts; later ones only count toward the
     * total price.
     */
    private val maxProductCount = 6
    /**
     * Both carousels stay unchanged unless their source list has at least this many entries; a
     * list of 1 is dropped by the filter.
     */
    private val minCoordiCount = 2
    /**
     * Cap on carousel items after filtering; the store-popular list is shuffled before this many
     * are taken.
     */
    private val coordiPageSize = 10

    /**
     * Each holder is created lazily on first access through the matching getter property below, so
     * every getter returns the same instance for the view model's lifetime.
     */
    private val itemViewEvent = lazy { ActionEvent<Unit>() }
    private val shareEvent = lazy { ActionEvent<CoordiDetailEntity>() }
    private val entityLiveData = lazy { MutableLiveData<CoordiDetailEntity>() }
    private val basketCountLiveData = lazy { MutableLiveData<Int>() }
    private val likeCountLiveData = lazy { MutableLiveData<Int>() }
    private val likedLiveData = lazy { MutableLiveData<Boolean>() }
    private val totalPriceLiveData = lazy { MutableLiveData<Int>() }
    private val productListEvent = lazy { ProductListAdapter<UiModel>() }
    private val priceTextLiveData = lazy { MutableLiveData<String>() }
    private val storePopularEvent = lazy { ProductListAdapter<CoordiType7Item>() }
    private val queryMap = lazy { CoordiListQueryMap() }
    private val storeNameLiveData = lazy { MutableLiveData<String>() }
    private val withViewEvent = lazy { ProductListAdapter<CoordiType7Item>() }
    private val likeEvent = lazy { ActionEvent<Unit>() }

    private val queryMapLive: CoordiListQueryMap
        get() = queryMap.value
    private val likeEventLive: ActionEvent<Unit>
        get() = likeEvent.value
    private val coordiIdLive: Long
        get() = coordiIdLazy.value
    private val itemViewEventLive: ActionEvent<Unit>
        get() = itemViewEvent.value
    private val shareEventLive: ActionEvent<CoordiDetailEntity>
        get() = shareEvent.value
    private val entityLive: MutableLiveData<CoordiDetailEntity>
        get() = entityLiveData.value
    private val basketLive: MutableLiveData<Int>
        get() = basketCountLiveData.value
    private val likeCountLive: MutableLiveData<Int>
        get() = likeCountLiveData.value
    private val likedLive: MutableLiveData<Boolean>
        get() = likedLiveData.value
    private val totalPriceLive: MutableLiveData<Int>
        get() = totalPriceLiveData.value
    private val productListLive: ProductListAdapter<UiModel>
        get() = productListEvent.value
    private val priceTextLive: MutableLiveData<String>
        get() = priceTextLiveData.value
    private val storeNameLive: MutableLiveData<String>
        get() = storeNameLiveData.value
    private val withViewEventsLive: ProductListAdapter<CoordiType7Item>
        get() = withViewEvent.value
    private val storePopularEventLive: ProductListAdapter<CoordiType7Item>
        get() = storePopularEvent.value

    /**
     * Set inside loadWithViewCoordi's flatMap before the with-view items are mapped, so each item
     * sees the flag for that request.
     */
    private var usesPriceType: Boolean = false
    /**
     * Full price sum of all products, written by renderProducts; loadWithViewCoordi passes it to
     * every with-view item, which works because getCoordiDetail renders products before starting
     * that request.
     */
    private var totalPrice: Int = 0

    /**
     * Null until start runs; buildTrackingWithPoint and the carousel loaders assign tracking
     * points on copies of it.
     */
    private var userTracking: UserContextTracking? = null
    @OnCreated
    fun start() {
        // Falls back to an empty tracking object when the saved state holds none, so the coordi id
        // below is recorded either way.
        userTracking = savedStateHandle.get<UserContextTracking>("com_norlanor_norvovia_intent_user_tracking_map") ?: UserContextTracking()
        userTracking?.coordiId = coordiIdLive
        Timber.tag("AmplitudeManager").d("CoordiDetailViewModel] DetailPoint ${userTracking?.amplitudeDetailPoint.toString()}")
        getCoordiDetail()
    }

    /**
     * Loads the detail and, on success, publishes it, renders product groups, refreshes like state
     * and starts the dependent requests; the loading indicator shows on subscribe and hides after
     * success or failure alike.
     */
    private fun getCoordiDetail() {
        getCoordiDetailUseCase.execute(coordiIdLive)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(RxSchedulers.applySingleSchedulers())
            .subscribe(
                {
                    // Set synchronously before updateLikeStateUi, which returns early while this
                    // value is null.
                    entityLive.value = it
                    val productList = it.productList ?: emptyList()
                    renderProducts(productList)
                    updateLikeStateUi()

                    // The store id must be in queryMapLive before loadStorePopularProducts sends
                    // the map.
                    queryMapLive.storeId = it.store.id.toString()
                    storeNameLive.postValue(resourceManager.context().getString(
                        R.string.coordi_detail_sub_title,
                        it.store.name
                    ))

                    // These run after renderProducts, so totalPrice is already final when the
                    // with-view items read it.
                    loadStorePopularProducts()
                    loadWithViewCoordi()
                    sendCoordiView()
                },
                { }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Fetches coordinations for the store in queryMapLive, keeps the result only when its list
     * holds at least minCoordiCount entries, then shuffles it and keeps up to coordiPageSize. For
     * example, 25 results give 10 random items, while 1 result never reaches subscribe and leaves
     * the carousel as it was.
     */
    private fun loadStorePopularProducts() {
        getCoordinationListWithMetaUseCase.execute(queryMapLive)
            .filter { it.second.size >= minCoordiCount }
            .map { it.second.shuffled().take(coordiPageSize) }
            .map { list ->
                val tabType = CategoryTabType.COORDI_DETAIL_STORE_POPULAR
                val productContext = AmplitudeEventMapper.toProductContext(tabType)
                // One tracking copy is made per list and attached to every item, with its detail
                // point replaced by the product context of the store-popular tab.
                val trackCopy = userTracking?.copy()
                trackCopy?.amplitudeDetailPoint = hashMapOf(FAenums.PARAM_PRODUCT_CONTEXT.value to productContext.value)
                // Store-popular items always get price-type off and a total of 0, unlike the
                // with-view items.
                list.map { CoordiType7Item(tabType, it, false, 0).apply { userContextTracking = trackCopy } }
            }
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                { storePopularEventLive.clear(); storePopularEventLive.addAll(it) },
                { }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Reads the price-type flag first and only then requests with-view coordinations, so
     * usesPriceType is set before mapping; lists shorter than minCoordiCount are dropped and
     * longer ones are cut to coordiPageSize without shuffling.
     */
    private fun loadWithViewCoordi() {
        getCoordiDetailPriceTypeUseCase.execute()
            .flatMap {
                usesPriceType = it
                getWithViewCoordiListUseCase.execute(coordiIdLive)
            }
            .filter { it.size >= minCoordiCount }
            .map { it.take(coordiPageSize) }
            .map { list ->
                val tabType = CategoryTabType.COORDI_DETAIL_WITH_VIEW
                val productContext = AmplitudeEventMapper.toProductContext(tabType)
                val trackCopy = userTracking?.copy()

                trackCopy?.amplitudeDetailPoint = hashMapOf(FAenums.PARAM_PRODUCT_CONTEXT.value to productContext.value)

                // Each item carries the flag and the full product total from renderProducts.
                list.map { CoordiType7Item(tabType, it, usesPriceType, totalPrice).apply { userContextTracking = trackCopy } }
            }
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                { withViewEventsLive.clear(); withViewEventsLive.addAll(it) },
                { }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Asks for similar products of one rendered product and, when any come back, replaces the
     * group at index with a group holding the original item followed by the similar ones. This
     * relies on renderProducts adding groups in product order, so index equals the group position;
     * an empty answer leaves the single-item group in place.
     */
    private fun addSimilarProducts(index: Int, productId: Long, event: UiModel) {
        getSimilarProductListUseCase.execute(productId, 3).filter { it.isNotEmpty() }.map { products ->
                val trackCopy = buildTrackingWithPoint(FAenums.POINT_VALUE_COORDI_DETAIL_SIMILAR)
                val list = products.map {
                    SimilarProductItem(CategoryTabType.PRD_COORDI_DETAIL_SIMILAR, it).apply { userContextTracking = trackCopy }
                }.toMutableList<UiModel>()
                // The original product item goes first so the group keeps it at position 0 above
                // its similar products.
                list.add(0, event)

                CoordiProductGroup(productId = productId, coordiItemTypes = list)
            }
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ productListLive.set(index, it) }, { })
            .addTo(compositeDisposable)
    }

    @OnCreatedToResumed
    fun updateBasketCount() {
        // Logged-out users get 0 without any request; otherwise the count comes from the use case.
        if (accountManager.isLoggedIn())
            getBasketCountUseCase.execute()
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe({ basketLive.value = it }, { })
                .addTo(compositeDisposable)
        else
            basketLive.value = 0
    }

    fun refresh() {
        emitUnit()
    }

    private fun updateLikeStateUi() {
        val entity = entityLive.value ?: return

        // Liked state comes from ActivityIntents.isCoordiLiked for this id and the count from the
        // entity; postValue lets both be set off the main thread.
        likedLive.postValue(ActivityIntents.isCoordiLiked(entity.id))
        likeCountLive.postValue(entity.likeCounts)
    }

    /**
     * Returns a copy of userTracking whose detail point is replaced by two entries: the coordi id
     * as text, and either the product context joined to middlePoint with an underscore or
     * middlePoint alone when the copy had no detail point. For example, context C and point P give
     * C_P. Returns null before start has set userTracking.
     */
    private fun buildTrackingWithPoint(middlePoint: FAenums): UserContextTracking? {
        val userTrackingCopy = userTracking?.copy()
        val point = StringBuilder()
        if (userTrackingCopy?.amplitudeDetailPoint != null) {
            point.append(userTrackingCopy.amplitudeDetailPoint?.get(FAenums.PARAM_PRODUCT_CONTEXT.value) as String?)
                .append("_")
                .append(middlePoint.value)
        } else {
            point.append(middlePoint.value)
        }
        userTrackingCopy?.amplitudeDetailPoint = hashMapOf(
            FAenums.PARAM_PRODUCT_CONTEXT.value to point.toString(),
            FAenums.PARAM_COORDI_ID.value to coordiIdLive.toString()
        )

        return userTrackingCopy
    }

    /**
     * Renders at most maxProductCount groups, one per product and in list order, so a group's
     * index equals its product's index. It also fixes the totals used later. Example: 8 products
     * at 1000 each give 6 groups, price 6000 and itemTotalPrice 8000.
     */
    private fun renderProducts(products: List<ProductV3Entity>) {
        productListLive.clear()
        var itemTotalPrice = 0
        var price = 0
        for (index in products.indices) {
            val productEntity = products[index]
            itemTotalPrice += productEntity.price
            // Products past maxProductCount are skipped after their price is counted
            if (index >= maxProductCount) {
                continue
            }
            // A fresh tracking copy per product, so groups do not share one tracking object.
            val trackCopy = buildTrackingWithPoint(FAenums.POINT_VALUE_COORDI_DETAIL)
            val productItem = CoordiProductItem(CategoryTabType.PRD_COORDI_DETAIL, productEntity).apply { userContextTracking = trackCopy }
            productListLive.add(
                CoordiProductGroup(
                    productId = productEntity.id,
                    coordiItemTypes = listOf(productItem)
                )
            )

            // Started for each rendered product; its result later replaces this group at the same
            // index.
            addSimilarProducts(index, productEntity.id, productItem)
            price += productEntity.price
        }
        totalPriceLive.value = itemTotalPrice
        totalPrice = itemTotalPrice
        // The text pairs the group count with the price of the rendered products only, not with
        // itemTotalPrice.
        priceTextLive.value = resourceManager.context().getString(R.string.price_text, getProductEvents().itemCount, PriceFormatter.format(price))
    }

    /**
     * Sends the coordi view to channel talk with id and title, defaulting to 0 and empty text,
     * plus one map per product; each product's store id and store name fall back to 0 and empty
     * text, and ImmutableMap.of rejects null values.
     */
    private fun sendCoordiView() {
        val map = hashMapOf<String, Any>(
            "id" to (entityLive.value?.id ?: 0L),
            "name" to (entityLive.value?.title ?: "")
        )

        val products = entityLive.value?.productList?.map {
            ImmutableMap.of(
                "productId", it.id,
                "name", it.name,
                "price", it.price,
                "storeId", (it.store?.id ?: 0L),
                "storeName", (it.storeName ?: "")
            )
        } ?: ArrayList()
        map["products"] = products

        channelTalkManager.trackEvent(ChannelTalkEnums.COORDI_VIEW.value, map)
    }

    /**
     * Called only after a successful like, not an unlike, and reports it to five trackers in turn.
     */
    private fun trackLike() {
        analyticsManager3.send(FAenums.COORDI_LIKE) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
            putString(FAenums.PARAM_NAME, entityLive.value?.title)
        }

        airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_COORDI_LIKE, null, entityLive.value)
        channelTalkManager.trackEvent(ChannelTalkEnums.COORDI_TO_WISH.value, ImmutableMap.of(
            "id",
            entityLive.value?.id ?: 0L,
            "name",
            entityLive.value?.title ?: ""
        ))
        amplitudeManager.send(FAenums.COORDI_LIKE) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
            AmplitudeEventMapper.putCoordiParams(this, entityLive.value)
        }

        userContextV2Manager.send(TrackingParams().apply {
            putProperty("action_object_type", "coordi")
            putProperty("action_object_id", entityLive.value?.id)
            putProperty("event_type", "like")
            putEnum("context_source", FAenums.POINT_VALUE_COORDI_DETAIL)
        })
    }

    // region Binding
    fun getFormattedTotalPrice(): LiveData<String> =
        getTotalPriceData().map {
            // Each call of getFormattedTotalPrice builds a new derived LiveData that formats every
            // total posted to totalPriceLive into the total_price text.
            String.format(resourceManager.getString(R.string.total_price), PriceUtil.format(it))
        }

    fun openBasketScreen() {
        // REORDER_TO_FRONT brings an existing basket activity forward instead of starting another
        // instance.
        postResult(
            ActivityIntentBuilder(BasketV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        analyticsManager3.send(FAenums.VIEW_CART) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
        }
        amplitudeManager.send(FAenums.CART_CLICK) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
        }
    }

    fun openMainScreen() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing main activity and drops the activities
        // above it.
        val activityIntent = ActivityIntentBuilder(MainActivity::class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val tabPosition: Any = 1
        // tabPosition is the Int 1, so the else branch stores it with putInt; any exception while
        // writing the extra is ignored and the intent is still posted.
        try {
            if (tabPosition is String) {
                activityIntent.extras.putString("com_norlanor_norvovia_intent_tab_position", tabPosition)
            } else {
                activityIntent.extras.putInt("com_norlanor_norvovia_intent_tab_position", (tabPosition as Number).toInt())
            }
        } catch (e: Exception) {
        }

        postResult(activityIntent)
        amplitudeManager.send(FAenums.HOME_BACK_CLICK) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
        }
    }

    fun openStoreDetail() {
        // Does nothing until the detail has loaded.
        val entity = entityLive.value ?: return
        val builder = ActivityIntentBuilder(StoreDetailActivity::class)

        // Extras are written by the runtime type of each value
        val storeId: Any? = entity.store.id
        try {
            when (storeId) {
                is String -> builder.extras.putString("com_norlanor_norvovia_intent_store_id", storeId)
                is Int -> builder.extras.putInt("com_norlanor_norvovia_intent_store_id", storeId)
                else -> builder.extras.putLong("com_norlanor_norvovia_intent_store_id", (storeId as Number).toLong())
            }
        } catch (e: Exception) {
        }

        // The entrance point goes through the same type dispatch; a value of a type not listed
        // adds no extra.
        val entrancePoint: Any? = FAenums.POINT_VALUE_COORDI_DETAIL.value
        try {
            when (entrancePoint) {
                is String -> builder.extras.putString("com_norlanor_norvovia_intent_store_entrace_point", entrancePoint)
                is Int -> builder.extras.putInt("com_norlanor_norvovia_intent_store_entrace_point", entrancePoint)
                is Long -> builder.extras.putLong("com_norlanor_norvovia_intent_store_entrace_point", entrancePoint)
                is Double -> builder.extras.putDouble("com_norlanor_norvovia_intent_store_entrace_point", entrancePoint)
                is Boolean -> builder.extras.putBoolean("com_norlanor_norvovia_intent_store_entrace_point", entrancePoint)
                is Float -> builder.extras.putFloat("com_norlanor_norvovia_intent_store_entrace_point", entrancePoint)
                is Parcelable -> builder.extras.putParcelable("com_norlanor_norvovia_intent_store_entrace_point", entrancePoint)
                is Array<*> -> builder.extras.putStringArray(
                    "com_norlanor_norvovia_intent_store_entrace_point",
                    entrancePoint as? Array<String>
                )
                is Serializable -> builder.extras.putSerializable("com_norlanor_norvovia_intent_store_entrace_point", entrancePoint)
            }
        } catch (e: Exception) {
        }
        // Navigation is posted before the analytics calls, which all use the entity captured
        // above.
        postResult(builder)

        analyticsManager3.send(FAenums.STORE_CLICK) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
            putString(FAenums.PARAM_STORE, entity.store.name)
        }
        amplitudeManager.send(FAenums.STORE_CLICK) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
            putString(FAenums.PARAM_STORE_NAME, entity.store.name)
        }
        userContextV2Manager.send(TrackingParams().apply {
            putProperty("action_object_type", "store")
            putProperty("action_object_id", entity.store.id)
            putProperty("event_type", "click")
            putEnum("context_source", FAenums.POINT_VALUE_COORDI_DETAIL)
        })
    }

    fun openCoordiSearch() {
        val activityIntent = ActivityIntentBuilder(CoordinationSearchActivity::class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        postResult(activityIntent)
        analyticsManager3.send(FAenums.COORDI_SEARCH_CLICK) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
        }
        amplitudeManager.send(FAenums.COORDI_SEARCH_CLICK) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
        }
    }

    fun notifyItemViewed() {
        // Fires the one-off item-view event for observers before sending the two view analytics
        // events.
        itemViewEventLive.value = Unit

        analyticsManager3.send(FAenums.COORDI_ITEM_VIEW) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
        }
        amplitudeManager.send(FAenums.COORDI_DETAIL_PRODUCT_VIEW) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
        }
    }

    fun shareCoordi() {
        // Nothing is shared or tracked until the detail has loaded.
        entityLive.value?.let {
            shareEventLive.value = it
            amplitudeManager.send(FAenums.COORDI_SHARE) {
                putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_DETAIL)
            }
        }
    }

    fun toggleLike() {
        // The current state is read before the request, defaulting to not liked, and the request
        // asks for its inverse; onToggleLikeResult gets this old value to know which way the
        // change went.
        val liked = likedLive.value ?: false
        setCoordiLikeUseCase.execute(!liked, coordiIdLive)
            .compose(RxSchedulers.applySingleSchedulers())
            .doOnSuccess(onToggleLikeResult(liked))
            .doOnError {
                // Request errors show the mapped error text; the error consumer in subscribe keeps
                // them from reaching RxJava's global error handler.
                showMessage(ActivityLauncher.errorMessage(it))
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * Builds the success handler: a true result flips liked and moves the count by one, so 12
     * becomes 13 on a like and 11 on an unlike, and only a like fires likeEvent and trackLike; a
     * false result shows the error_like text.
     */
    private fun onToggleLikeResult(liked: Boolean): (Boolean) -> Unit {
        return { success ->
            if (success) {
                if (!liked) {
                    likedLive.postValue(true)
                    likeCountLive.postValue(likeCountLive.value!! + 1)
                    likeEventLive.value = Unit
                    trackLike()
                } else {
                    likedLive.postValue(false)
                    likeCountLive.postValue(likeCountLive.value!! - 1)
                }
            } else {
                showMessage(resourceManager.getString(R.string.error_like))
            }
        }
    }

    fun searchCoordiByTag(tag: String) {
        // Only logs the tag search to two analytics services; no navigation happens in this
        // method.
        analyticsManager3.logEvent(1, tag)
        amplitudeManager.send(FAenums.COORDI_SEARCH) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ASSOCIATED_TAG)
            putString(FAenums.PARAM_KEYWORD, tag)
        }
    }

    /**
     * LiveData getters return the mutable holders typed as read-only LiveData; adapter and event
     * getters return the same instances this view model fills.
     */
    fun getStoreNameData(): LiveData<String> = storeNameLive

    fun getPriceTextData(): LiveData<String> = priceTextLive

    fun getProductEvents(): ProductListAdapter<UiModel> = productListLive

    fun getEntityData(): LiveData<CoordiDetailEntity> = entityLive

    fun getLikedData(): LiveData<Boolean> = likedLive

    fun getLikeCountData(): LiveData<Int> = likeCountLive

    fun getWithViewEvents(): ProductListAdapter<CoordiType7Item> = withViewEventsLive

    fun getTotalPriceData(): LiveData<Int> = totalPriceLive

    fun getStorePopularData(): ProductListAdapter<CoordiType7Item> = storePopularEventLive

    fun getBasketCountData(): LiveData<Int> = basketLive

    /**
     * Null before start runs.
     */
    fun getUserTracking(): UserContextTracking? = userTracking

    fun getLikeEvent(): ActionEvent<Unit> = likeEventLive

    fun getItemViewEvent(): ActionEvent<Unit> = itemViewEventLive
    fun getShareEvent(): ActionEvent<CoordiDetailEntity> = shareEventLive
    // endregion
}
