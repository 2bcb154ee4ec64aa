/*
 * Drives a product detail screen: it reads a ProductDetailIntentModel from saved state when the
 * screen is created, loads the product through GetProductDetailUseCase, and turns the result into
 * a list of UI items, tab items, a status and one-shot events that the screen observes. Rx results
 * are observed on the UI scheduler and their subscriptions added to compositeDisposable, so
 * LiveData and event values are set on that scheduler. intentModel is lateinit and set only in
 * onScreenCreated, so getProductId and the tracking getters must not be called before that
 * succeeds. Pin state, basket count and tab position change on user actions, resume hooks and
 * bound list items, and most of these paths also send analytics events.
 */
package com.norlanor.norvovia.ui.product_detail

import tracking.AmplitudeEventMapper
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import basket.GetBasketCountUseCase
import closetevent.ClosetEvents
import com.google.common.collect.ImmutableMap
import com.google.gson.JsonObject
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.closet.ClosetUpdateEntity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.enums.ShippingSpeedEnum
import com.norvovia.model.meta.ProductDetailMeta
import com.norvovia.model.ui.ClosetModel
import com.norvovia.presentation.models.product_detail.ProductDetailIntentModel
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.base.ActivityIntents as ScreenIntent
import com.norlanor.norvovia.models.closet.SelectClosetModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import com.norlanor.norvovia.ui.closet_detail.ClosetDetailActivity
import com.norlanor.norvovia.view_product.ProductOptionBottomSheetDialogFragment
import com.norlanor.norvovia.view_main.MainActivity
import repository.RemoteConfigRepository
import ld.GetRecommendCoordiBottomSheetUseCase
import core.AccountManager
import com.norlanor.norvovia.R
import core.PrefManager
import ye.ResourceManager
import crm.UpdateCrmPushDataUseCase
import mf.dp
import io.reactivex.rxkotlin.addTo
import oe.OnCreatedToResumed
import uh.ClosetSpacerItem
import uimodel.UiModel
import com.norvovia.model.entity.coordi.CoordiV3Entity
import pe.ActionEvent
import pe.ProductListAdapter as ListLiveData
import pe.ObservableValue
import bs.Logger
import com.norlanor.norvovia.utils.CountFormatter
import org.json.JSONObject
import pin.AddProductPinUseCase
import pin.RemoveProductPinUseCase
import pinstore.PinStore
import productdetail.GetProductDetailUseCase
import productitem.CoordiItem
import productitem.ProductInfoItem
import productitem.ProductNoticeItem
import productitem.ProductRelatedItem
import productitem.ProductReviewItem
import productitem.ProductStoreItem
import recommend.RecommendTracker
import ef.SchedulerProvider
import tracking.AirBridgeManager
import analytics.AmplitudeManager
import ff.ChannelTalkManager
import tracking.UserContextV2Manager
import java.text.ParseException

class ProductDetailViewModel(
    private val accountManager: AccountManager,
    private val resManager: ResourceManager,
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val addProductPinUseCase: AddProductPinUseCase,
    private val removeProductPinUseCase: RemoveProductPinUseCase,
    private val airBridgeManager: AirBridgeManager,
    private val channelTalkManager: ChannelTalkManager,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val userContextV2Manager: UserContextV2Manager,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val getRecommendCoordiBottomSheetUseCase: GetRecommendCoordiBottomSheetUseCase,
    private val prefManager: PrefManager,
    private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase
) :
    ActivityViewModel(),
    ProductOptionBottomSheetDialogFragment.OnBasketChangedListener,
    ProductDialogFragment.Callback {

    /**
     * Set only in onScreenCreated; if the saved-state model is missing the screen finishes and
     * this stays uninitialized, and reading it through getProductId or the other getters then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var intentModel: ProductDetailIntentModel

    /**
     * Holds the last entity passed to onClosetUpdated; while it is null, openClosetRegister
     * returns without doing anything.
     */
    private var closetUpdateEntity: ClosetUpdateEntity? = null

    val scrollTopEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val productInfoScrollTopEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val reviewScrollTopEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val qnaScrollTopEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val finishEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    /**
     * Cleared in start and filled by buildProductItems; afterwards onRelatedItemBound and
     * onReviewItemBound can remove rows from it.
     */
    private val _productItems: ListLiveData<UiModel> by lazy { ListLiveData<UiModel>() }
    private val _tabItems: ListLiveData<TabItem> by lazy { ListLiveData<TabItem>() }
    private val _productDetail: MutableLiveData<ProductDetailEntity> by lazy { MutableLiveData<ProductDetailEntity>() }
    private val _productStatus: MutableLiveData<ProductStatusEnum> by lazy { MutableLiveData<ProductStatusEnum>() }
    val pinAddedEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val optionSelectEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    /**
     * Holds the selected tab index: 0 is product info, 1 is review and 2 is Q&A, which matches the
     * order in setupTabItems and the names in tabName.
     */
    val tabPosition: ObservableValue<Int> by lazy { ObservableValue(0) }
    private val _selectedProduct: MutableLiveData<ProductDetailEntity> by lazy { MutableLiveData<ProductDetailEntity>() }
    val reviewMoveEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    /**
     * Starts false and is re-read from PinStore on resume and after each successful pin request.
     */
    private val _pinState: ObservableValue<Boolean> by lazy { ObservableValue(false) }
    private val _errorMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Starts at 0, is set from GetBasketCountUseCase when the user is logged in, and goes back to
     * 0 on resume when logged out.
     */
    private val _basketCount: ObservableValue<Int> by lazy { ObservableValue(0) }
    private val _reviewItemEvent: ActionEvent<Any> by lazy { ActionEvent<Any>() }
    private val _reviewTabTitle: ActionEvent<String> by lazy { ActionEvent<String>() }
    val closetRegisterEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val closetUpdatedEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val slowShippingEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    private val _recommendCoordiItems: ListLiveData<CoordiV3Entity> by lazy { ListLiveData<CoordiV3Entity>() }

    val productItems: ListLiveData<UiModel> get() = _productItems
    val tabItems: ListLiveData<TabItem> get() = _tabItems
    val productDetail: LiveData<ProductDetailEntity> get() = _productDetail
    val productStatus: LiveData<ProductStatusEnum> get() = _productStatus
    val selectedProduct: LiveData<ProductDetailEntity> get() = _selectedProduct
    val pinState: LiveData<Boolean> get() = _pinState
    val errorMessage: LiveData<String> get() = _errorMessage
    val basketCount: LiveData<Int> get() = _basketCount
    val reviewItemEvent: LiveData<Any> get() = _reviewItemEvent
    val reviewTabTitle: LiveData<String> get() = _reviewTabTitle
    val recommendCoordiItems: ListLiveData<CoordiV3Entity> get() = _recommendCoordiItems
    /** The screen's size-reference tooltip state; this version loads no size reference, so it stays unset. */
    val isSizeRefValid: LiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /** The screen's other events; this version produces none of them, so they are never posted. */
    val cartClick: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val cartMessage: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val orderDialogEvent: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }
    val shareTitle: LiveData<ProductDetailEntity> by lazy { MutableLiveData<ProductDetailEntity>() }
    val mainBanners: LiveData<List<Any>> by lazy { MutableLiveData<List<Any>>() }
    val sizeRefTitle: LiveData<String> by lazy { MutableLiveData<String>() }
    val closeEvent: LiveData<String> by lazy { MutableLiveData<String>() }

    /** Back leaves the screen the way a missing product does. */
    fun back() {
        finishEvent.value = Unit
    }

    /**
     * When the intent carried no entrance point, this falls back to the product-detail point
     * value; sendPinEvents passes the result to the pin log.
     */
    fun getPointValue(): String = intentModel.entrancePoint ?: FAenums.POINT_VALUE_PRODUCT_DETAIL.value

    fun getProductId(): Long = intentModel.productId

    fun getTrackingRecommendInfo(): String? = intentModel.trackingRecommendInfo

    fun getTrackingRecommendModel(): String? = intentModel.trackingRecommendModel

    @Throws(ParseException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()

        // The nullable cast gives null when the key is absent, but a stored value of another type
        // throws ClassCastException.
        val model = savedStateHandle.get<Any>("com_norlanor_norvovia_product_detail_data") as ProductDetailIntentModel?
        intentModel = if (model != null) model else {
            // Without the model there is no product id to load, so the screen is finished and the
            // rest of the setup is skipped.
            finishEvent.value = Unit
            return
        }
        // Loading is shown before start so that handleLoadError or refreshProductUi can hide it,
        // and the tabs exist with a review count of 0 before any data arrives.
        showLoading()
        setupTabItems()
        start()
        getBottomSheetRecommend()
        updateCrmPushDataUseCase()
    }

    private fun getBottomSheetRecommend() {
        // The bottom-sheet recommendations are fetched only when RecommendTracker has no record
        // for this product id, which is looked up by its string form.
        if (!RecommendTracker.isTracked(prefManager, getProductId().toString())) {
            getRecommendCoordiBottomSheetUseCase(getProductId())
                .observeOn(SchedulerProvider.ui())
                .doOnSuccess {
                    // Clearing before addAll makes a repeated result replace the list instead of
                    // appending to it.
                    _recommendCoordiItems.clear()
                    _recommendCoordiItems.addAll(it)
                }
                .doOnError { }
                .subscribe({ }, { })
                .addTo(compositeDisposable)
        }
    }

    fun onSearchClick() {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing search screen in the task forward
        // instead of starting another one.
        postResult(ScreenIntent.Builder(SearchV2Activity::class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        amplitudeManager.send(FAenums.SEARCH_BAR_CLICK) {
            addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL_TOP)
            setParam(FAenums.PARAM_PRODUCT_ID, getProductId())
        }

    }


    fun onHomeClick() {
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
        // task.
        postResult(ScreenIntent.Builder(MainActivity::class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        amplitudeManager.send(FAenums.HOME_CLICK) {
            setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL_TOP.value)
            setParam(FAenums.PARAM_PRODUCT_ID, getProductId())
        }
    }

    private fun trackCoordiMore() {
        amplitudeManager.send(FAenums.CLOSET_COORDI_MORE) {
            addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
        }
    }

    fun openClosetRegister() {
        val entity = closetUpdateEntity ?: return
        // Missing memberClothesInfo fields fall back to empty lists, product id 0L and an empty
        // image URL, while category stays null.
        val model = SelectClosetModel(
            id = entity.id,
            colors = entity.memberClothesInfo?.colors ?: listOf(),
            productId = entity.memberClothesInfo?.productId ?: 0L,
            productImageUrl = entity.memberClothesInfo?.productImage ?: "",
            closetType = ClosetModel.TYPE_MANUAL,
            details = entity.memberClothesInfo?.detailInfos?.map { it.keyword }
                ?: listOf(),
            category = entity.memberClothesInfo?.getCategoryPair()
        )
        val intent = ScreenIntent.Builder(ClosetDetailActivity::class).requestCode(4103)
        // Each extra is put in its own try block, so a failure in one still lets the other be set
        // and the screen still opens.
        try {
            intent.extras.putParcelable("com_norlanor_norvovia_select_closet_model", model)
        } catch (e: Exception) {
            // ignored: the screen opens without this extra
        }
        try {
            intent.extras.putInt(
                "com_norlanor_norvovia_closet_more_tab_pos",
                1 // the coordi tab (TabType.COORDI of a ClosetFragmentViewModel that no file holds)
            )
        } catch (e: Exception) {
            // ignored: the screen opens without this extra
        }
        postResult(intent)
        trackCoordiMore()
    }

    fun start() {
        // buildProductItems appends to the list, so clearing first keeps a repeated start from
        // showing two copies of every row.
        _productItems.clear()
        // The use case emits a pair whose first element is the meta and whose second is the
        // entity. The real work happens in the doOn callbacks, and the empty error consumer in
        // subscribe keeps Rx from raising the error as unhandled.
        getProductDetailUseCase(getProductId())
            .observeOn(SchedulerProvider.ui())
            .doOnError { handleLoadError(it) }
            .doOnSuccess { handleEntityLoaded(it.first, it.second) }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }

    private fun handleLoadError(e: Throwable) {
        hideLoading()
        // The throwable is not inspected, so every load failure shows the same productLoadError
        // string.
        _errorMessage.value = resManager.getString(R.string.productLoadError)
    }

    private fun handleEntityLoaded(meta: ProductDetailMeta, entity: ProductDetailEntity) {
        // The entity is published before anything else, so productDetail.value is already set for
        // onOptionSelectClick, selectCurrentProduct and onPinClick when the items appear.
        _productDetail.value = entity
        updateProductStatus(entity)
        refreshProductUi(meta, entity)
        sendProductViewEvents(entity)
        showSlowShippingNotice(entity)
    }

    private fun sendProductViewEvents(entity: ProductDetailEntity) {
        airBridgeManager.track(AirBridgeEnums.CATEGORY_PRODUCT_DETAIL, null, entity)
        // ImmutableMap.of rejects null values, which is why a null name becomes an empty string.
        val sendValue = ImmutableMap.of(
            "id", entity.id,
            "name", entity.name ?: "",
            "price", entity.price
        )
        channelTalkManager.trackEvent(ChannelTalkEnums.PRODUCT_VIEW.value, sendValue)
    }

    private fun updateProductStatus(entity: ProductDetailEntity) {
        analyticsManager.setProduct(entity)

        val status = ProductStatusEnum.from(entity.status)
        // A status that ProductStatusEnum.from cannot map returns null here and is shown as
        // SOLD_OUT.
        _productStatus.value = status ?: ProductStatusEnum.SOLD_OUT
    }


    private fun showSlowShippingNotice(entity: ProductDetailEntity) {
        // The slow-shipping event fires only when the product's speed is SLOW and the remote
        // config flag is enabled.
        if (entity.shippingSpeed == ShippingSpeedEnum.SLOW.value &&
            remoteConfigRepository.isSlowShippingEnabled()
        ) {
            slowShippingEvent.value = Unit
        }
    }

    fun onTabClick(position: Int) {
        // Tapping the tab that is already selected sends nothing. Moving from 0 to 2 sends
        // TAB_CLICK with prev "product_info" and move "q&a".
        if (tabPosition.value != position) {
            val previous: Int = tabPosition.value
            tabPosition.value = position
            amplitudeManager.send(FAenums.TAB_CLICK) {
                setParam(FAenums.PARAM_PREV, tabName(previous))
                setParam(FAenums.PARAM_MOVE, tabName(position))
            }
        }
    }

    /**
     * pos only picks the analytics type; the tab always becomes review and reviewMoveEvent always
     * fires. For example, coming from tab 2 sets tab 1, sends REVIEW_MOVING, then sends TAB_CLICK
     * with prev "q&a" and move "review"; coming from tab 1 sends no TAB_CLICK.
     */
    fun onReviewTabMoved(pos: Int) {
        val previous: Int = tabPosition.value
        if (previous != 1) {
            tabPosition.value = 1
        }
        reviewMoveEvent.value = Unit
        amplitudeManager.send(FAenums.REVIEW_MOVING) {
            addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
            // pos 0 is reported as a Norvovia review and any other value as purchase info.
            if (pos == 0) {
                addParam(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_NORVOVIA_REVIEW)
            } else {
                addParam(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_PURCHASE_INFO)
            }
        }
        if (previous != 1) {
            amplitudeManager.send(FAenums.TAB_CLICK) {
                setParam(FAenums.PARAM_PREV, tabName(previous))
                setParam(FAenums.PARAM_MOVE, tabName(1))
            }
        }
    }

    fun onRelatedItemBound(model: ProductRelatedItem) {
        if (model.items.size == 0) {
            // Once the related row is bound with no items, removeIf drops every ProductRelatedItem
            // from the list.
            _productItems.removeIf { it is ProductRelatedItem }
        }
    }

    fun onReviewItemBound(model: ProductReviewItem) {
        // The review data is posted before any removal, so observers get it even when the review
        // row is then removed.
        _reviewItemEvent.value = model.reviewData
        if (model.isEmpty) {
            _productItems.removeIf { it is ProductReviewItem }
        }
    }

    fun onReviewCountLoaded(count: Int) {
        // counts of 10000 and more are shown abbreviated
        val title = if (count < 10000) {
            String.format(resManager.getString(R.string.tabReviewCount), count)
        } else {
            String.format(resManager.getString(R.string.tabReviewCountAbbreviated), CountFormatter.formatCount(resManager.context(), count))
        }
        _reviewTabTitle.value = title
    }

    fun onScrollTopClick() {
        // The general event always fires; the tab-specific one follows only for positions 0 to 2.
        scrollTopEvent.value = Unit
        when (tabPosition.value) {
            0 -> productInfoScrollTopEvent.value = Unit
            1 -> reviewScrollTopEvent.value = Unit
            2 -> qnaScrollTopEvent.value = Unit
        }
    }

    fun onOptionSelectClick() {
        // The option sheet opens only after the detail has loaded, but OPTION_SELECT_START is sent
        // in either case and is mapped from the current value of _productDetail.
        if (productDetail.value != null) {
            optionSelectEvent.value = Unit
        }
        amplitudeManager.send(FAenums.OPTION_SELECT_START) {
            AmplitudeEventMapper.map(this, _productDetail.value)
        }
    }

    fun selectCurrentProduct() {
        // This copies the current detail, so it is null when the product has not loaded yet.
        _selectedProduct.value = productDetail.value
    }

    private fun refreshProductUi(meta: ProductDetailMeta, entity: ProductDetailEntity) {
        hideLoading()
        buildProductItems(entity, meta)
    }

    private fun buildProductItems(entity: ProductDetailEntity, meta: ProductDetailMeta) {
        // The rows come in a fixed order: coordi, info, store, review, notice and related, with
        // spacer rows between them and after them. Only the review and related rows are later
        // removed by the bound callbacks.
        val items = mutableListOf<UiModel>().apply {
            add(CoordiItem(entity))
            add(ClosetSpacerItem(resManager.getColor(R.color.dividerLine)))
            add(ProductInfoItem(entity))
            add(ClosetSpacerItem(resManager.getColor(R.color.dividerLine)))
            add(ProductStoreItem(entity))
            add(ClosetSpacerItem(resManager.getColor(R.color.dividerLine)))
            add(ClosetSpacerItem(resManager.getColor(R.color.dividerSection), 9.dp))
            add(ProductReviewItem(productDetailEntity = entity, productDetailMeta = meta))
            add(ProductNoticeItem(entity))
            add(ProductRelatedItem(entity = entity))
            add(ClosetSpacerItem(resManager.getColor(R.color.dividerLine)))
            add(ClosetSpacerItem(resManager.getColor(R.color.dividerSection), 9.dp))
            add(ClosetSpacerItem(0, 10.dp))
        }

        _productItems.addAll(items)
    }

    override fun onBasketChanged() {
        // This refreshes the count after the option sheet reports a basket change, and only for
        // logged-in users; on error the previous count stays.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase()
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                    { _basketCount.value = it },
                    { })
                .addTo(compositeDisposable)
        }
    }

    fun onPinClick() {
        // A product id of -1 is treated as having no product, so no pin request is made.
        if (getProductId() == -1L) return
        Logger.debug("trackingRecommendModel ${getTrackingRecommendModel()}")
        // isPinned is read once before the request, and that value decides both which use case
        // runs and which branch runs on success.
        val isPinned = PinStore.isPinned(
            getProductId())
        (if (isPinned) {
            removeProductPinUseCase(getProductId())
        } else {
            // The context is the item-detail Amplitude context, or NOT_SET when there is none.
            // When a recommend model is present, both values are wrapped in a JSON object under
            // the product-context and recommend-model keys, and the JSON is sent as a string.
            var context = amplitudeManager.getContext(AmplitudeManager.Screen.ITEM_DETAIL)
                ?: FAenums.NOT_SET.value
            val recommendModel = getTrackingRecommendModel()
            if (!recommendModel.isNullOrEmpty()) {
                context = JsonObject().apply {
                    addProperty(FAenums.PARAM_PRODUCT_CONTEXT.value, context)
                    addProperty(FAenums.PARAM_RECOMMEND_MODEL.value, getTrackingRecommendModel())
                }.toString()
            }
            addProductPinUseCase(getProductId(), context)
        })
            .observeOn(SchedulerProvider.ui())
            .map { productDetail.value ?: throw NullPointerException("Data is Null") }
            .subscribe({
                // The state is re-read from PinStore instead of being flipped locally.
                _pinState.value = PinStore.isPinned(getProductId())
                if (isPinned.not()) {
                    sendPinEvents(it)
                    pinAddedEvent.value = Unit
                } else {
                    showMessage(resManager.getString(R.string.pinRemovedMessage))
                }
            }, { })
            .addTo(compositeDisposable)
    }

    private fun sendPinEvents(entity: ProductDetailEntity) {
        analyticsManager.logPin(
            entity.store.name, getPointValue(), entity.id, entity.name.orEmpty(), entity.price
        )
        airBridgeManager.track(AirBridgeEnums.CATEGORY_PRD_PIN, null, entity)
        // The context may be JSON or plain text. Whitespace is stripped and the text is parsed;
        // when it parses, point is the product-context property, or the whole context when that
        // property is absent. A null or non-JSON context ends up in the catch block, where point
        // becomes the raw context or an empty string.
        val context = amplitudeManager.getContext(AmplitudeManager.Screen.ITEM_DETAIL)
        var point = ""
        try {
            point = JSONObject(context?.replace("\\s".toRegex(), ""))
                .optString(FAenums.PARAM_PRODUCT_CONTEXT.value, context)
        } catch (e: Exception) {
            point = context ?: ""
        }
        amplitudeManager.send(FAenums.PIN) {
            setParam(FAenums.PARAM_POINT, point)
            AmplitudeEventMapper.map(this, entity)
        }

        // This log receives the raw context, not the point extracted above.
        userContextV2Manager.log {
            putProperty("action_object_type", "product")
            putProperty("action_object_id", entity.id)
            putProperty("event_type", "like")
            putProperty("context_source", context)
        }
    }

    /**
     * Uses the same RecommendTracker check that getBottomSheetRecommend uses before fetching.
     */
    fun isRecommendTracked() = RecommendTracker.isTracked(
        prefManager, getProductId().toString())

    @OnCreatedToResumed
    fun isPinCheck() {
        _pinState.value = PinStore.isPinned(getProductId())
    }

    private fun setupTabItems() {
        _tabItems.clear()
        _tabItems.apply {
            add(TabItem(resManager.getString(R.string.tabProductInfo)))
            // The review tab starts with a count of 0; onReviewCountLoaded later publishes the
            // real title through reviewTabTitle rather than through this list.
            add(TabItem(String.format(resManager.getString(R.string.tabReviewCount), 0)))
            add(TabItem(resManager.getString(R.string.tabQna)))
        }
    }

    fun onBasketClick() {
        postResult(ScreenIntent.Builder(BasketV2Activity::class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        // runCatching catches any exception from send or track and discards the Result, so the
        // Amplitude CART_CLICK below is still sent.
        analyticsManager.runCatching {
            analyticsManager.send(FAenums.VIEW_CART) {
                addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PRODUCT_DETAIL)
            }
            track(
                FAenums.POINT_VALUE_AT_ITEM_DETAIL, FirebaseActionEnum.PRODUCT_GO_BASKET
            )
        }
        amplitudeManager.send(FAenums.CART_CLICK) {
            addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL_TOP)
            setParam(FAenums.PARAM_PRODUCT_ID, getProductId())
        }
    }

    override fun onClosetUpdated(entity: ClosetUpdateEntity) {
        // The entity is stored first so that openClosetRegister, reached after the screen reacts
        // to closetUpdatedEvent, has the data it needs.
        closetUpdateEntity = entity
        closetUpdatedEvent.value = Unit
        ClosetEvents.notifyUpdated()
    }


    /**
     * Any position other than 0 or 1 maps to "q&a", including values out of range.
     */
    private fun tabName(pos: Int): String {
        return when (pos) {
            0 -> "product_info"
            1 -> "review"
            else -> "q&a"
        }
    }

    @OnCreatedToResumed
    fun onResumed() {
        // When logged out, the count is reset to 0 rather than keeping whatever value it held
        // before.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase()
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                    { _basketCount.value = it },
                    { })
                .addTo(compositeDisposable)
        } else {
            _basketCount.value = 0
        }
    }

    fun onClosetRegisterClick() {
        Logger.debug("옷장 등록 버튼 클릭")
        closetRegisterEvent.value = Unit
        trackRegisterClickInternal()
    }

    private fun trackRegisterClickInternal() {
        amplitudeManager.send(FAenums.CLOSET_SIMPLE_REGISTER_TRY_BUTTON_CLICK) {
            addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
            // The login status is sent as "login" or "logout", read from AccountManager when the
            // click happens.
            setParam(
                FAenums.PARAM_LOGIN_STATUS,
                if (accountManager.isLoggedIn()) "login" else "logout"
            )
        }
    }


}
