/*
 * Backs the store detail screen: once the fragment is created it reads the store id from saved
 * state and, when one is present, loads the store detail, recommended products, the product list
 * and the coordination list as four requests. Each request writes its results into the adapters
 * and observable fields the screen reads, as side effects of its own mapping lambda. The load
 * chain then rebuilds the tab titles from the totals and clears the loading flag. Like toggling,
 * cart count, and tab, search and view tracking all key off storeId and LikedStoreCache. A storeId
 * of -1 means no store was given, and onFragmentCreated and onResumed both check for it.
 */
package com.norlanor.norvovia.ui.store_detail

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import oe.OnCreatedToResumed as OnResume
import basket.GetBasketCountUseCase
import category.CategoryTabType
import com.google.common.collect.ImmutableMap
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.StoreDetailEntity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.error.CodeException
import com.norvovia.model.query.CoordiListQueryMap
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.model.ui.ScreenTrackModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import coordination.GetCoordinationListWithMetaUseCase
import core.AccountManager
import core.PrefManager
import ye.ResourceManager as ResManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.Single as s_2
import item.PinProductItem
import item.TagItem
import java.text.ParseException
import io.reactivex.functions.Function as k_2
import like.LikedStoreCache
import pe.ActionEvent as ActionEventType
import pe.ObservableValue
import pe.ProductListAdapter
import bs.Logger
import mapper.FAProductEventMapper
import product.GetProductListV4WithMetaUseCase
import product.GetStoreDetailRecommendProductUseCase
import ef.SchedulerProvider
import store.AddStoreLikeUseCase
import store.GetStoreDetailUseCase
import store.RemoveStoreLikeUseCase
import tracking.AirBridgeManager
import tracking.ChannelTalkManager
import tracking.UserContextV2Manager
import yo.a

class StoreDetailViewModel(
    private val resManager: ResManager,
    private val prefManager: PrefManager,
    private val getStoreDetailUseCase: GetStoreDetailUseCase,
    private val getStoreDetailRecommendProductUseCase: GetStoreDetailRecommendProductUseCase,
    private val getProductListV4WithMetaUseCase: GetProductListV4WithMetaUseCase,
    private val getCoordinationListWithMetaUseCase: GetCoordinationListWithMetaUseCase,
    private val addStoreLikeUseCase: AddStoreLikeUseCase,
    private val removeStoreLikeUseCase: RemoveStoreLikeUseCase,
    private val airBridgeManager: AirBridgeManager,
    private val channelTalkManager: ChannelTalkManager,
    private val userContextV2Manager: UserContextV2Manager,
    private val accountManager: AccountManager,
    private val getBasketCountUseCase: GetBasketCountUseCase
) : ActivityViewModel() {


    /**
     * Totals taken from the product and coordination responses' meta. They stay 0 until those
     * responses arrive, or when meta is null, and they feed both the tab titles and the store view
     * event.
     */
    private var totalProductCount = 0
    private var totalCoordiCount = 0

    /**
     * The store being shown, read once in onFragmentCreated. -1 means the saved state had no id;
     * in that case nothing is loaded and an error message is emitted instead.
     */
    var storeId = -1L
        private set

    //region UI event
    val errorMessageEvent by lazy {
        ActionEventType<String>()
    }


    /**
     * Index of the current tab: 0 products, 1 coordination, 2 info. This matches the order
     * updateTabTitles builds and the branches in onTabSelected and trackTabScreen.
     */
    val selectedTab by lazy { ObservableValue(0) }
    /**
     * Starts true so the screen shows loading from creation. Only the load chain in loadStore sets
     * it to false.
     */
    private val loadingState by lazy {
        ObservableValue(true)
    }
    val loading: LiveData<Boolean>
        get() = loadingState
    /**
     * NONE until the store detail arrives. requestStoreDetail then picks REPRESENT or NO_REPRESENT
     * depending on whether representImage is null or empty.
     */
    private val representImageState by lazy {
        ObservableValue<RepresentState>(
            RepresentState.NONE
        )
    }
    val representImage: LiveData<RepresentState>
        get() = representImageState
    private val storeDetailLiveData by lazy {
        MutableLiveData<StoreDetailEntity>()
    }
    val storeDetail: LiveData<StoreDetailEntity>
        get() = storeDetailLiveData


    /**
     * Seeded from the store's likedCount, then adjusted locally by onLikeClick rather than
     * reloaded from the server.
     */
    private val likeCountLiveData by lazy {
        MutableLiveData<Int>()
    }
    val likeCount: LiveData<Int>
        get() = likeCountLiveData

    val likeToastEvent by lazy { ActionEventType<String>() }

    @Throws(ParseException::class)
    override fun onFragmentCreated() {
        super.onFragmentCreated()
        storeId = savedState.c<Long>("com_norlanor_norvovia_intent_store_id") ?: -1L
        if (storeId == -1L) {
            errorMessageEvent.o(resManager.getString(StringRes.error_store_load))
        } else {
            loadStore(storeId)
        }
        // Titles are built right away so the tabs exist before data arrives. Both totals are still
        // 0 at this point, so the tabs show zero counts until the load rebuilds them.
        updateTabTitles()
    }

    @OnResume
    fun onResumed() {
        // Re-reading the cache on resume lets a like changed on another screen show here. With no
        // store id there is nothing to check.
        if (storeId != -1L) {
            likedState.o(LikedStoreCache.isLiked(storeId))
        }
        // The cart badge is refreshed on every resume, not only on creation.
        reqGetCart()
    }


    /**
     * Clears and re-adds all three tabs, so it can be called repeatedly. For example, with
     * totalProductCount 42 the product title is the store_tab_product_count format filled with 42.
     */
    private fun updateTabTitles() {
        menuTabsState.clearItems()
        menuTabsState.addItems(
            listOf(
                TabItem(String.format(resManager.getString(StringRes.store_tab_product_count), totalProductCount)),
                TabItem(String.format(resManager.getString(StringRes.store_tab_coordi_count), totalCoordiCount)),
                TabItem(resManager.getString(StringRes.store_tab_info))
            )
        )
    }
    //endregion

    //region Request Data
    private fun loadStore(storeId: Long) {
        // The four requests form one chain tied to compositeDisposable. Each writes its own
        // adapters, counts or fields inside its mapping lambda, so what each returns is only the
        // constant 1.
        s_2.v(
            requestStoreDetail(storeId),
            requestRecommend(storeId),
            requestProducts(storeId),
            requestCoordi(storeId)
        ).k(SchedulerProvider.applyMergeSchedulers())
            .v {
                // Rebuilding here picks up the totals written by requestProducts and
                // requestCoordi, replacing the zero counts from the first build.
                updateTabTitles()
                loadingState.o(false)
            }
            .f0({
                Logger.debug("SUCC $it")
                trackView()

            }, {
                Logger.debug("ERROR $it")
                // Only a CodeException, which requestStoreDetail builds from a failed detail
                // request, shows the load error. Other failures are only logged.
                if (it is CodeException) errorMessageEvent.o(resManager.getString(StringRes.error_store_load))
            })
            .a(compositeDisposable)
    }

    /**
     * The fallbacks 0L and "" keep every value non-null, which Guava's ImmutableMap.of requires.
     * Any exception is swallowed so a tracking failure does not reach the caller.
     */
    private fun trackView() {
        try {
            channelTalkManager.sendEvent(
                ChannelTalkEnums.STORE_VIEW.value,
                ImmutableMap.of(
                    "id",
                    storeDetailLiveData.value?.id ?: 0L,
                    "name",
                    storeDetailLiveData.value?.name ?: "",
                    "totalProduct",
                    totalProductCount,
                    "totalCoordi",
                    totalCoordiCount
                )
            )
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Sends one like to AirBridge, ChannelTalk, both FA trackers and the user-context log, all
     * built from the loaded store detail. With no detail loaded nothing is sent, and any failure
     * is swallowed.
     */
    private fun trackLike() {
        try {
            storeDetailLiveData.value?.let { itStoreDetail ->
                val params = HashMap<String, Any?>().apply {
                    put("id", itStoreDetail.id)
                    // The same params map goes to AirBridge and ChannelTalk; type is "brand" when
                    // isBrand is set and "store" otherwise.
                    put("type", if (itStoreDetail.isBrand) "brand" else "store")
                    put("name", itStoreDetail.name)
                }
                airBridgeManager.trackEvent(
                    AirBridgeEnums.CATEGORY_LIKE,
                    AirBridgeEnums.ACTION_LIKE_STORE,
                    params
                )
                analyticsTracker.send(FAenums.STORE_FAVORITE) {
                    putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL)
                    putValue(FAenums.PARAM_STORE, itStoreDetail.name)
                }
                channelTalkManager.sendEvent(
                    ChannelTalkEnums.STORE_TO_WISH.value,
                    params
                )
                eventTracker.send(FAenums.STORE_LIKE) {
                    putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL)
                    putValue(FAenums.PARAM_STORE_NAME, itStoreDetail.name)
                }
                userContextV2Manager
                    .log {
                        putProperty("action_object_type", "store")
                        putProperty("action_object_id", itStoreDetail.id)
                        putProperty("event_type", "like")
                        putEnumProperty("context_source", FAenums.POINT_VALUE_STORE_DETAIL)
                    }
            }
        } catch (ignored: Throwable) {

        }
    }


    /**
     * Holds the three tab items built by updateTabTitles rather than products.
     */
    private val menuTabsState by lazy {
        ProductListAdapter()
    }
    val menuTabs: ProductListAdapter
        get() = menuTabsState

    private val emptyLiveData by lazy {
        MutableLiveData<Any>()
    }


    /**
     * Fetches the store's recommended products and wraps each one in a PinProductItem tagged with
     * the store-detail recommendation context.
     */
    private fun requestRecommend(storeId: Long) =
        getStoreDetailRecommendProductUseCase.execute(storeId, true)
            .c(SchedulerProvider.applySchedulers())
            .r { products: List<ProductV3Entity> ->
                val listItems = mutableListOf<PinProductItem>()

                val categoryProductEnum =
                    FAProductEventMapper.toProductContext(CategoryTabType.PRD_STORE_DETAIL_RECOMMEND)
                // One tracking instance is reused for every item, since all recommendations share
                // the same product context.
                val trackModel = UserContextTracking(
                    params = HashMap<String, String>().apply {
                        put(
                            FAenums.PARAM_PRODUCT_CONTEXT.value,
                            categoryProductEnum.value
                        )
                    }
                )
                products.forEach { product ->
                    listItems.add(
                        PinProductItem(
                            CategoryTabType.PRD_STORE_DETAIL_RECOMMEND,
                            product
                        ).apply {
                            setUserContextTracking(trackModel)
                        }
                    )
                }

                // Clearing first replaces any earlier list instead of appending to it.
                recommendListState.clearItems()
                recommendListState.addItems(listItems)
                1
            }

    private val recommendListState by lazy {
        ProductListAdapter()
    }
    val recommendList: ProductListAdapter
        get() = recommendListState


    private val productListState by lazy {
        ProductListAdapter()
    }
    val productList: ProductListAdapter
        get() = productListState

    private val coordiListState by lazy {
        ProductListAdapter()
    }
    val coordiList: ProductListAdapter
        get() = coordiListState


    /**
     * Newest coordination sets for this store, filtered by the user's saved gender. The store id
     * is sent as a string.
     */
    private fun requestCoordi(storeId: Long) =
        getCoordinationListWithMetaUseCase.execute(CoordiListQueryMap().apply {
            setSort(SortEnum.NEWEST)
            setGender(prefManager.getGender())
            setStoreId("$storeId")
        }).c(SchedulerProvider.applySchedulers())
            .r { (meta, coordiList) ->
                coordiListState.clearItems()
                coordiListState.addItems(coordiList)

                // A null meta leaves the coordination total at 0.
                totalCoordiCount = meta?.totalCount ?: 0
                1
            }


    companion object {
        const val PAGE_SIZE = 8
    }

    /**
     * The store id is passed as a one-element list of strings.
     */
    private fun requestProducts(storeId: Long) =
        getProductListV4WithMetaUseCase.execute(ProductQueryParameter().apply { setStoreIds(listOf("$storeId")) }, true)
            .c(SchedulerProvider.applySchedulers())
            .r { (meta, productList) ->

                productListState.clearItems()
                productListState.addItems(productList)

                // A null meta leaves the product total at 0.
                totalProductCount = meta?.totalCount ?: 0
                1
            }


    /**
     * Loads the store itself and derives the represent image state, tag list, liked flag, like
     * count and gender, publishing the entity last. Failures are turned into a CodeException with
     * code 2 carrying the original message, which is the only error type loadStore reports to the
     * user.
     */
    private fun requestStoreDetail(storeId: Long) =
        getStoreDetailUseCase
            .execute(storeId)
            .y { s_2.l(CodeException(2, it.message)) }
            .c(SchedulerProvider.applySchedulers())
            .r(k_2 { storeEntity ->
                if (storeEntity.representImage.isNullOrEmpty()) {
                    representImageState.o(RepresentState.NO_REPRESENT)
                } else {
                    representImageState.o(RepresentState.REPRESENT)
                }

                val tags: MutableList<TagItem> = mutableListOf()
                // DEFAULT stores keep only tags whose category is "style"; for example, a style
                // tag "casual" plus a tag in another category yields just "casual". BRAND stores
                // get one fixed brand tag, and other groups get none.
                if (storeEntity.groupEnum == StoreGroupEnum.DEFAULT) {
                    storeEntity.tagList.forEach {
                        if (it.storeTagCategoryId == "style") {
                            tags.add(TagItem(it.name))
                        }
                    }
                } else if (storeEntity.groupEnum == StoreGroupEnum.BRAND) {
                    tags.add(TagItem(resManager.getString(StringRes.store_tag_brand)))
                }

                tagListState.clearItems()
                tagListState.addItems(tags)

                // The liked flag comes from the local cache, not from the response.
                likedState.o(LikedStoreCache.isLiked(storeId))

                likeCountLiveData.o(storeEntity.likedCount)

                // Brands use the user's preferred gender; other stores use their own gender.
                genderLiveData.o(
                    if (storeEntity.groupEnum == StoreGroupEnum.BRAND) prefManager.getGender() else storeEntity.gender
                )

                storeDetailLiveData.o(storeEntity)
                1
            })

    private val genderLiveData by lazy {
        MutableLiveData<String>()
    }
    val gender: LiveData<String>
        get() = genderLiveData



    /**
     * Where the user came from, read from saved state. It falls back to the store detail point
     * when the key is absent.
     */
    val entrancePoint: String by lazy {
        val defaultPoint = FAenums.POINT_VALUE_STORE_DETAIL
        savedState.c<String>("com_norlanor_norvovia_intent_store_entrace_point") ?: defaultPoint.value
    }



    /**
     * Reports the tab change twice, using different names for the same tabs. The first event uses
     * ITEM, COORDI and INFOS; the second uses PRODUCT, COORDI and INFO. Any index other than 1 or
     * 2 counts as the product tab.
     */
    fun onTabSelected(tab: Int) {
        var point = when (tab) {
            1 -> FAenums.POINT_VALUE_COORDI.value
            2 -> FAenums.POINT_VALUE_INFOS.value
            else -> FAenums.POINT_VALUE_ITEM.value
        }
        analyticsTracker.sendSimpleClickEvent(FAenums.STORE_DETAIL_MENU)
        {
            putString(FAenums.PARAM_MENU.value, point)
        }

        point = when (tab) {
            1 -> FAenums.POINT_VALUE_COORDI.value
            2 -> FAenums.POINT_VALUE_INFO.value
            else -> FAenums.POINT_VALUE_PRODUCT.value
        }
        eventTracker.send(FAenums.TAB_MENU_IN_STORE){
            putValue(FAenums.PARAM_NAME, point)
        }
    }




    private val likedState by lazy {
        ObservableValue(false)
    }
    val liked: LiveData<Boolean>
        get() = likedState

    private val tagListState by lazy {
        ProductListAdapter()
    }
    val tagList: ProductListAdapter
        get() = tagListState


    /**
     * Chooses remove when the store is currently liked and add otherwise. After success, the toast
     * and count follow LikedStoreCache as read at that point, not the choice made before the call.
     * For example, a count of 5 becomes 6 on like, while on unlike a count of 0 stays 0 instead of
     * going to -1. trackLike runs only for likes, and a false result changes nothing.
     */
    fun onLikeClick() {
        try {
            (if (LikedStoreCache.isLiked(storeId)) removeStoreLikeUseCase.execute(
                storeId
            ) else addStoreLikeUseCase.execute(
                storeId
            ))
                .c(SchedulerProvider.applySchedulers())
                .B({ success ->
                    val count = likeCount.value ?: 0
                     if (success) {
                         if (LikedStoreCache.isLiked(storeId)) {
                             likeToastEvent.o(resManager.getString(StringRes.toast_store_liked))
                             likeCountLiveData.o(count + 1)
                             trackLike()
                         } else {
                             likeToastEvent.o(resManager.getString(StringRes.toast_store_unliked))
                             likeCountLiveData.o((count - 1).coerceAtLeast(0))
                         }
                         likedState.o(LikedStoreCache.isLiked(storeId))
                     }
                }, {
                    Logger.debug("Error $it")
                })
                .a(compositeDisposable)
        } catch (e: Throwable) {
            Logger.debug("onLikeClick ERROR $e")
        }
    }


    /**
     * Opens the basket, bringing an existing basket screen forward instead of stacking a new one.
     * It then logs the click; a tracking failure is ignored once navigation has started.
     */
    fun onCartClick() {
        startActivity(
            ActivityIntents.Builder(BasketV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        try {
            eventTracker.send(FAenums.CART_CLICK)
            {
                putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL)
            }
        } catch (__: Throwable) {

        }
    }

    /**
     * Opens search the same way as onCartClick, then logs the search bar click from the store
     * detail point.
     */
    fun onSearchClick() {
        startActivity(
            ActivityIntents.Builder(SearchV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )

        try {
            eventTracker.send(FAenums.SEARCH_BAR_CLICK)
            {
                putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL)
            }
        } catch (__: Throwable) {

        }
    }

    val searchStartEvent by lazy {
        ActionEventType<Unit>()
    }

    /**
     * Emits searchStartEvent for the view first, then logs the search start to both trackers with
     * the store-detail point.
     */
    fun onSearchInStoreStart() {
        searchStartEvent.o(Unit)

        analyticsTracker
            .sendSimpleClickEvent(FAenums.SEARCH_CLICK) {
                putString(
                    FAenums.PARAM_POINT.value,
                    FAenums.POINT_VALUE_STORE_DETAIL.value
                )
            }

        eventTracker
            .send(FAenums.SEARCH_IN_STORE_START) {
                putParam(
                    FAenums.PARAM_POINT,
                    FAenums.POINT_VALUE_STORE_DETAIL
                )
            }
    }


    /**
     * Reports a screen view for the current tab. A null selectedTab counts as 0, the product
     * screen.
     */
    fun trackTabScreen() {
        when(selectedTab.value ?: 0) {
            1 -> ScreenTrackModel(FirebaseScreenEnum.STORE_DETAIL_COORDI)
            2 -> ScreenTrackModel(FirebaseScreenEnum.STORE_DETAIL_INFO)
            else -> ScreenTrackModel(FirebaseScreenEnum.STORE_DETAIL_PRODUCT)
        }.run(eventTracker::trackScreen)
    }
    //endregion

    //region cart
    private val cartCountState by lazy { ObservableValue<Int>(0) }
    val cartCount: LiveData<Int>
        get() = cartCountState
    /**
     * Logged-out users see 0 without any request being made; logged-in users get the count from
     * the basket use case.
     */
    fun reqGetCart(){
        if(accountManager.isLoggedIn()){
            getBasketCountUseCase.execute()
                .c(SchedulerProvider.applySchedulers())
                .B({
                    cartCountState.o(it)
                },
                {

                })
                .a(compositeDisposable)
        }
        else cartCountState.o(0)
    }
    //endregion

    enum class RepresentState {
        /**
         * The initial state, before the store detail has loaded.
         */
        NONE,
        REPRESENT,
        NO_REPRESENT
    }
}
